package es.garvodex.mirandilla.informa;

public final class R {
    public static final class array {
        public static final int secciones_array = 0x7f070002;
        public static final int types = 0x7f070000;
        public static final int types_values = 0x7f070001;
    }
    public static final class attr {
        public static final int behindOffset = 0x7f010003;
        public static final int behindScrollScale = 0x7f010005;
        public static final int behindWidth = 0x7f010004;
        public static final int fadeDegree = 0x7f01000b;
        public static final int fadeEnabled = 0x7f01000a;
        public static final int selectorDrawable = 0x7f01000d;
        public static final int selectorEnabled = 0x7f01000c;
        public static final int shadowDrawable = 0x7f010008;
        public static final int shadowWidth = 0x7f010009;
        public static final int touchModeAbove = 0x7f010006;
        public static final int touchModeBehind = 0x7f010007;
        public static final int viewAbove = 0x7f010001;
        public static final int viewBehind = 0x7f010002;
        public static final int mode = 0x7f010000;
    }
    public static final class color {
        public static final int gris_claro = 0x7f080003;
        public static final int gris_sinseleccionar = 0x7f080004;
        public static final int negro = 0x7f080002;
        public static final int oficial_verde = 0x7f080001;
        public static final int oficial_verde2 = 0x7f080000;
    }
    public static final class dimen {
        public static final int padding_large = 0x7f050002;
        public static final int padding_medium = 0x7f050001;
        public static final int padding_small = 0x7f050000;
    }
    public static final class drawable {
        public static final int atras = 0x7f020000;
        public static final int comparte = 0x7f020001;
        public static final int compartir = 0x7f020002;
        public static final int cultura = 0x7f020003;
        public static final int cultura_sinseleccionar = 0x7f020004;
        public static final int defunciones = 0x7f020005;
        public static final int defunciones_sinseleccionar = 0x7f020006;
        public static final int deporte = 0x7f020007;
        public static final int deporte_sinseleccionar = 0x7f020008;
        public static final int descargar = 0x7f020009;
        public static final int economia = 0x7f02000a;
        public static final int economia_sinseleccionar = 0x7f02000b;
        public static final int educacion = 0x7f02000c;
        public static final int educacion_sinseleccionar = 0x7f02000d;
        public static final int empleo = 0x7f02000e;
        public static final int empleo_sinseleccionar = 0x7f02000f;
        public static final int fail = 0x7f020010;
        public static final int general = 0x7f020011;
        public static final int general_sinseleccionar = 0x7f020012;
        public static final int ic_action_search = 0x7f020013;
        public static final int ic_launcher = 0x7f020014;
        public static final int informacion = 0x7f020015;
        public static final int llamar = 0x7f020016;
        public static final int loading = 0x7f020017;
        public static final int loading_peque = 0x7f020018;
        public static final int lupa = 0x7f020019;
        public static final int medioambiente = 0x7f02001a;
        public static final int medioambiente_sinseleccionar = 0x7f02001b;
        public static final int menu = 0x7f02001c;
        public static final int miborde = 0x7f02001d;
        public static final int minilogo = 0x7f02001e;
        public static final int nacimientos = 0x7f02001f;
        public static final int nacimientos_sinseleccionar = 0x7f020020;
        public static final int padron = 0x7f020021;
        public static final int padron_sinseleccionar = 0x7f020022;
        public static final int portada_superior = 0x7f020023;
        public static final int portapapeles = 0x7f020024;
        public static final int post_background_style = 0x7f020025;
        public static final int post_border_style = 0x7f020026;
        public static final int preferencias = 0x7f020027;
        public static final int sanidad = 0x7f020028;
        public static final int sanidad_sinseleccionar = 0x7f020029;
        public static final int serviciossociales = 0x7f02002a;
        public static final int serviciossociales_sinseleccionar = 0x7f02002b;
        public static final int success = 0x7f02002c;
        public static final int telefonos = 0x7f02002d;
        public static final int todos = 0x7f02002e;
        public static final int todos_sinseleccionar = 0x7f02002f;
        public static final int urbanismo = 0x7f020030;
        public static final int urbanismo_sinseleccionar = 0x7f020031;
    }
    public static final class id {
        public static final int atras = 0x7f04001a;
        public static final int bando = 0x7f040015;
        public static final int bottom_layover = 0x7f040013;
        public static final int box = 0x7f040060;
        public static final int box2 = 0x7f040061;
        public static final int btnRegister = 0x7f04000c;
        public static final int cate = 0x7f040019;
        public static final int comentarios = 0x7f040068;
        public static final int compartir_relato = 0x7f04002f;
        public static final int compartir_tx = 0x7f040031;
        public static final int cultura = 0x7f04003c;
        public static final int cultura_img = 0x7f04003d;
        public static final int cultura_text = 0x7f04003e;
        public static final int defunciones = 0x7f04005d;
        public static final int defunciones_img = 0x7f04005e;
        public static final int defunciones_text = 0x7f04005f;
        public static final int deporte = 0x7f04003f;
        public static final int deporte_img = 0x7f040040;
        public static final int deporte_text = 0x7f040041;
        public static final int descargar_relato = 0x7f040029;
        public static final int descargar_tx = 0x7f04002b;
        public static final int descripcion = 0x7f040063;
        public static final int economia = 0x7f040051;
        public static final int economia_img = 0x7f040052;
        public static final int economia_text = 0x7f040053;
        public static final int educacion = 0x7f04004e;
        public static final int educacion_img = 0x7f04004f;
        public static final int educacion_text = 0x7f040050;
        public static final int empleo = 0x7f040054;
        public static final int empleo_img = 0x7f040055;
        public static final int empleo_text = 0x7f040056;
        public static final int emptyListView = 0x7f04001b;
        public static final int espaciosenblanco = 0x7f040067;
        public static final int fecha = 0x7f040017;
        public static final int fullscreen = 0x7f040003;
        public static final int general = 0x7f040039;
        public static final int general_img = 0x7f04003a;
        public static final int general_text = 0x7f04003b;
        public static final int header_layout = 0x7f040006;
        public static final int imageView1 = 0x7f040007;
        public static final int imagen_compartir = 0x7f040028;
        public static final int imagen_compartir_relato = 0x7f040030;
        public static final int imagen_descargar_relato = 0x7f04002a;
        public static final int imagen_es = 0x7f040023;
        public static final int imagen_informacion = 0x7f040027;
        public static final int imagen_portapapeles = 0x7f04002d;
        public static final int imagen_preferencias = 0x7f040025;
        public static final int imagen_telefonos = 0x7f040026;
        public static final int informacion = 0x7f04001f;
        public static final int layout_relato = 0x7f040014;
        public static final int layout_version = 0x7f040020;
        public static final int lblMessage = 0x7f040008;
        public static final int lblMessage2 = 0x7f040009;
        public static final int left = 0x7f040000;
        public static final int likes = 0x7f040066;
        public static final int margin = 0x7f040002;
        public static final int medioambiente = 0x7f040048;
        public static final int medioambiente_img = 0x7f040049;
        public static final int medioambiente_text = 0x7f04004a;
        public static final int menu = 0x7f040018;
        public static final int menu_settings = 0x7f04006b;
        public static final int mi_scroll = 0x7f040012;
        public static final int minilogo = 0x7f040062;
        public static final int nacimientos = 0x7f04005a;
        public static final int nacimientos_img = 0x7f04005b;
        public static final int nacimientos_text = 0x7f04005c;
        public static final int notificaciones = 0x7f040032;
        public static final int opciones = 0x7f040010;
        public static final int options_clear = 0x7f04006c;
        public static final int options_exit = 0x7f04006d;
        public static final int padron = 0x7f040057;
        public static final int padron_img = 0x7f040058;
        public static final int padron_text = 0x7f040059;
        public static final int pag_anterior = 0x7f04001c;
        public static final int pag_siguiente = 0x7f04001e;
        public static final int paginade = 0x7f04001d;
        public static final int portapapeles = 0x7f04002c;
        public static final int portapapeles_tx = 0x7f04002e;
        public static final int principal = 0x7f040005;
        public static final int right = 0x7f040001;
        public static final int sanidad = 0x7f040045;
        public static final int sanidad_img = 0x7f040046;
        public static final int sanidad_text = 0x7f040047;
        public static final int search = 0x7f040024;
        public static final int seccion = 0x7f040016;
        public static final int secciones = 0x7f040069;
        public static final int selected_view = 0x7f040004;
        public static final int serviciossociales = 0x7f04004b;
        public static final int serviciossociales_img = 0x7f04004c;
        public static final int serviciossociales_text = 0x7f04004d;
        public static final int slidingmenumain = 0x7f04006a;
        public static final int sonido = 0x7f040033;
        public static final int title = 0x7f040011;
        public static final int todos = 0x7f040035;
        public static final int todos_img = 0x7f040037;
        public static final int todos_layout = 0x7f040036;
        public static final int todos_text = 0x7f040038;
        public static final int top_inicio = 0x7f04000d;
        public static final int top_layover = 0x7f04000e;
        public static final int top_layover2 = 0x7f04000f;
        public static final int txtEmail = 0x7f04000b;
        public static final int txtName = 0x7f04000a;
        public static final int urbanismo = 0x7f040042;
        public static final int urbanismo_img = 0x7f040043;
        public static final int urbanismo_text = 0x7f040044;
        public static final int url_garvodex = 0x7f040022;
        public static final int username = 0x7f040064;
        public static final int version = 0x7f040021;
        public static final int vibracion = 0x7f040034;
        public static final int vistas = 0x7f040065;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_main_backup = 0x7f030001;
        public static final int activity_register = 0x7f030002;
        public static final int bando = 0x7f030003;
        public static final int bandos = 0x7f030004;
        public static final int informacion = 0x7f030005;
        public static final int menu_lateral_principal = 0x7f030006;
        public static final int menu_lateral_principal_backup = 0x7f030007;
        public static final int opciones = 0x7f030008;
        public static final int portada = 0x7f030009;
        public static final int prefer = 0x7f03000a;
        public static final int principal = 0x7f03000b;
        public static final int secciones = 0x7f03000c;
        public static final int secciones2 = 0x7f03000d;
        public static final int single_post_bandos = 0x7f03000e;
        public static final int single_post_relatos_backup = 0x7f03000f;
        public static final int single_post_secciones = 0x7f030010;
        public static final int single_post_telefonos = 0x7f030011;
        public static final int slidingmenumain = 0x7f030012;
        public static final int telefonos = 0x7f030013;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0a0000;
        public static final int options_menu = 0x7f0a0001;
    }
    public static final class string {
        public static final int already_registered = 0x7f060010;
        public static final int app_name = 0x7f060001;
        public static final int cod_municipio = 0x7f060000;
        public static final int error_config = 0x7f06000f;
        public static final int gcm_deleted = 0x7f060016;
        public static final int gcm_error = 0x7f060014;
        public static final int gcm_message = 0x7f060013;
        public static final int gcm_recoverable_error = 0x7f060015;
        public static final int gcm_registered = 0x7f060011;
        public static final int gcm_unregistered = 0x7f060012;
        public static final int hello_world = 0x7f06000c;
        public static final int menu_settings = 0x7f06000d;
        public static final int options_clear = 0x7f06001e;
        public static final int options_exit = 0x7f06001f;
        public static final int options_register = 0x7f06001c;
        public static final int options_unregister = 0x7f06001d;
        public static final int sec_cultura = 0x7f060002;
        public static final int sec_defunciones = 0x7f060009;
        public static final int sec_deporte = 0x7f060003;
        public static final int sec_educacion = 0x7f060008;
        public static final int sec_general = 0x7f06000b;
        public static final int sec_medioambiente = 0x7f060006;
        public static final int sec_nacimientos = 0x7f06000a;
        public static final int sec_sanidad = 0x7f060005;
        public static final int sec_serviciossociales = 0x7f060007;
        public static final int sec_urbanismo = 0x7f060004;
        public static final int server_register_error = 0x7f06001a;
        public static final int server_registered = 0x7f060018;
        public static final int server_registering = 0x7f060017;
        public static final int server_unregister_error = 0x7f06001b;
        public static final int server_unregistered = 0x7f060019;
        public static final int title_activity_main = 0x7f06000e;
    }
    public static final class style {
        public static final int ActionBarCompat = 0x7f090001;
        public static final int AppTheme = 0x7f090000;
    }
    public static final class styleable {
        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
    };
}
