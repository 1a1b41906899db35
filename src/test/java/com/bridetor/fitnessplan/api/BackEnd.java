package com.bridetor.fitnessplan.api;

import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.stubserver.FitAppsServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stand-in back end, started once and named by the URL setting before ServiceGenerator loads. */
public class BackEnd {

    private static FitAppsServer server;

    public static synchronized FitAppsServer server() throws IOException {
        if (server == null) {
            server = new FitAppsServer();
            server.start();
            System.setProperty("fitapps.api.url", server.url());
        }
        return server;
    }

    /** A Google ID token (a JWT) carrying the email. */
    public static String idToken(String email) {
        return "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    public static User register(String email) throws IOException {
        server();
        return ServiceGenerator.createService(FitAppsService.class, "", "").register(idToken(email)).execute().body();
    }
}
