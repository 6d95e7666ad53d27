package es.garvodex.mirandilla.informa;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
