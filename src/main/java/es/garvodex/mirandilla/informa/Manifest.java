/*
 * Exposes the app-specific C2D_MESSAGE permission name as a string constant.
 */
package es.garvodex.mirandilla.informa;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="es.garvodex.mirandilla.informa.permission.C2D_MESSAGE";
    }
}
