/*
 * Stand-in for the town's web service (the webservice/*.php endpoints and gcm/register.php),
 * which can't be reached here. It serves the data in stubs/webservice/datos.json on 127.0.0.1
 * and records the devices that report to it. The app's URLs stay as they are: start() points the
 * JVM's HTTP proxy (http.proxyHost / http.proxyPort) at this server.
 */
package servicioweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServicioWeb {

    static final int BANDOS_POR_PAGINA = 10;

    private static HttpServer server;
    private static JSONObject datos;
    /** Per town: android id to the app version it last reported (usuario_existe.php). */
    private static final Map<String, Map<String, String>> usuarios = new ConcurrentHashMap<>();
    /** Per town: GCM registration id to the android id that registered it (gcm/register.php). */
    private static final Map<String, Map<String, String>> registros = new ConcurrentHashMap<>();

    private ServicioWeb() {
    }

    /** Starts the server once and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (server == null) {
            datos = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/webservice/datos.json")), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ServicioWeb::atender);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    public static Map<String, String> usuarios(String municipio) {
        return usuarios.computeIfAbsent(municipio, m -> new ConcurrentHashMap<>());
    }

    public static Map<String, String> registros(String municipio) {
        return registros.computeIfAbsent(municipio, m -> new ConcurrentHashMap<>());
    }

    private static void atender(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JSONObject answer;
        try {
            Map<String, String> query = parametros(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parametros(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            boolean post = exchange.getRequestMethod().equals("POST");
            if (path.equals("/webservice/secciones.php")) {
                answer = posts(municipio(query.get("cod_municipio")).optJSONArray("secciones"));
            } else if (path.equals("/webservice/bandos.php")) {
                answer = bandos(municipio(query.get("cod_municipio")), query);
            } else if (path.equals("/webservice/informacion.php")) {
                JSONObject municipio = municipio(query.get("municipio"));
                JSONArray posts = new JSONArray();
                if (municipio.has("informacion")) {
                    posts.put(new JSONObject().put("informacion", municipio.getString("informacion")));
                }
                answer = posts(posts);
            } else if (path.equals("/webservice/telefonos.php")) {
                answer = posts(municipio(query.get("cod_municipio")).optJSONArray("telefonos"));
            } else if (path.equals("/webservice/bandos/notificaciones.php")) {
                answer = posts(pagina(datos.getJSONArray("notificaciones"), query));
            } else if (path.equals("/webservice/usuario_existe.php") && post) {
                answer = registrar(usuarios, query.get("cod_municipio"), form.get("android_id_nuevo"), form.get("version_nuevo"));
            } else if (path.equals("/gcm/register.php") && post) {
                answer = registrar(registros, query.get("municipio"), form.get("regId"), form.get("android_id"));
            } else {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = new JSONObject().put("success", 0).put("message", "No existe " + path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One page of the town's bandos that match the section and the search. Both come with
     * underscores for spaces and may leave out accents; the search looks in title and text.
     */
    private static JSONObject bandos(JSONObject municipio, Map<String, String> query) throws JSONException {
        String seccion = normalizar(query.getOrDefault("seccion", ""));
        String busqueda = normalizar(query.getOrDefault("busqueda", ""));
        JSONArray todos = municipio.optJSONArray("bandos");
        JSONArray encontrados = new JSONArray();
        for (int i = 0; todos != null && i < todos.length(); i++) {
            JSONObject bando = todos.getJSONObject(i);
            if ((seccion.isEmpty() || normalizar(bando.getString("seccion")).equals(seccion))
                    && (normalizar(bando.getString("titulo")).contains(busqueda)
                    || normalizar(bando.getString("bando")).contains(busqueda))) {
                encontrados.put(bando);
            }
        }
        int contador = encontrados.length();
        int paginas = (contador + BANDOS_POR_PAGINA - 1) / BANDOS_POR_PAGINA;
        JSONArray enPagina = pagina(encontrados, query);
        JSONArray posts = new JSONArray();
        for (int i = 0; i < enPagina.length(); i++) {
            JSONObject bando = enPagina.getJSONObject(i);
            posts.put(new JSONObject()
                    .put("id", bando.getInt("id"))
                    .put("titulo", bando.getString("titulo"))
                    .put("seccion", bando.getString("seccion"))
                    .put("fecha", bando.getString("fecha"))
                    .put("bando", bando.getString("bando"))
                    .put("contador", contador)
                    .put("paginas", paginas));
        }
        return posts(posts);
    }

    /** The entries of the page that the query's "pag" asks for, BANDOS_POR_PAGINA a page. */
    private static JSONArray pagina(JSONArray todos, Map<String, String> query) throws JSONException {
        int pagina = 1;
        try {
            pagina = Math.max(1, Integer.parseInt(query.getOrDefault("pag", "1")));
        } catch (NumberFormatException e) {
            // a missing or odd page number reads as the first page
        }
        JSONArray posts = new JSONArray();
        for (int i = (pagina - 1) * BANDOS_POR_PAGINA; i < Math.min(todos.length(), pagina * BANDOS_POR_PAGINA); i++) {
            posts.put(todos.get(i));
        }
        return posts;
    }

    /** Records clave → valor for a known town; success 1, or 0 with a message. */
    private static JSONObject registrar(Map<String, Map<String, String>> registro, String codigo, String clave, String valor) throws JSONException {
        if (codigo == null || !datos.getJSONObject("municipios").has(codigo)) {
            return new JSONObject().put("success", 0).put("message", "Municipio desconocido");
        }
        if (clave == null || clave.isEmpty()) {
            return new JSONObject().put("success", 0).put("message", "Faltan datos");
        }
        registro.computeIfAbsent(codigo, m -> new ConcurrentHashMap<>()).put(clave, valor == null ? "" : valor);
        return new JSONObject().put("success", 1).put("message", "Registrado");
    }

    /** The town's data, or nothing for an unknown code. */
    private static JSONObject municipio(String codigo) throws JSONException {
        JSONObject municipios = datos.getJSONObject("municipios");
        return codigo != null && municipios.has(codigo) ? municipios.getJSONObject(codigo) : new JSONObject();
    }

    private static JSONObject posts(JSONArray posts) throws JSONException {
        return new JSONObject().put("posts", posts == null ? new JSONArray() : posts);
    }

    private static String normalizar(String texto) {
        String sinAcentos = Normalizer.normalize(texto.replace('_', ' '), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return sinAcentos.toLowerCase(Locale.ROOT).trim();
    }

    private static Map<String, String> parametros(String texto) {
        Map<String, String> parametros = new HashMap<>();
        if (texto == null || texto.isEmpty()) {
            return parametros;
        }
        for (String par : texto.split("&")) {
            int igual = par.indexOf('=');
            String nombre = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            parametros.put(URLDecoder.decode(nombre, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return parametros;
    }
}
