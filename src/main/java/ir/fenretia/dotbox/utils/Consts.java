package ir.fenretia.dotbox.utils;

public class Consts {
    public final static String APP_SLUG = "dotbox_game";
    /**
     * API_URL is built from WEBSITE, so changing the host moves every request in Requests along
     * with it. The system property dotbox.website points it elsewhere, such as at the stand-in
     * game API on this machine.
     */
    public final static String WEBSITE = System.getProperty("dotbox.website", "https://game.example");
    public final static String API_URL = WEBSITE + "/api/v1";
    public final static String FRONT_URL = "https://cdn.game.example/play/index.html";
    public final static String JWT_SECRET = "YOUR_JWT_SECRET";
    public final static String T = "STUDIO.EXAMPLE";

    public final static String MARKET = "withoutmarket";
}
