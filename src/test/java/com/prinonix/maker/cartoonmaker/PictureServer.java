/*
 * Renders one solid 360 by 640 PNG per configured background URL in memory and keys it by the
 * URL's path. The pictures are then served by the JDK's built-in HTTP server, bound to the host
 * and port of the first URL. start builds and launches the server, and close stops it without
 * waiting for open exchanges.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Context;
import android.net.Uri;

import com.avatarmaker.cartoonmaker.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The server of the remote background pictures, started on this machine where the background_urls
 * setting points: each URL serves a picture of one colour.
 */
final class PictureServer implements AutoCloseable {
    /**
     * Opaque ARGB colours are taken in URL order, so the setting may list at most three URLs; a
     * fourth would index past this array.
     */
    static final int[] COLORS = {0xFF607D8B, 0xFFFFE0B2, 0xFF1A237E};
    private final HttpServer server;

    private PictureServer(HttpServer server) {
        this.server = server;
    }

    static PictureServer start(Context context) throws IOException {
        String[] urls = context.getResources().getStringArray(R.array.background_urls);
        Map<String, byte[]> pictures = new HashMap<>();
        for (int i = 0; i < urls.length; i++) {
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(COLORS[i], true));
            g.fillRect(0, 0, 360, 640);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            // Only the path is kept as the key, so every URL has to share the first URL's host and
            // port to be reached.
            pictures.put(Uri.parse(urls[i]).getPath(), png.toByteArray());
        }
        Uri first = Uri.parse(urls[0]);
        // An empty URL array fails on urls[0]. A backlog of 0 leaves the queue length to the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(first.getHost(), first.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = pictures.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body, so an unknown path gets an empty 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return new PictureServer(server);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
