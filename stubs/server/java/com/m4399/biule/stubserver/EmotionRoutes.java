// Stand-in for the app's API server (test support only): the emotion paths.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class EmotionRoutes {

    private final StubServer server;
    private final Store store;

    EmotionRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // the emotions' .gif pictures are served as real animated GIFs (the app plays them)
        for (Store.Emotion m : store.emotions.values()) {
            if (m.img.toLowerCase().endsWith(".gif")) store.files.put(m.img, animatedGif(m.img));
        }
        // the search page's suggestions: type emoji (the emotion tab's hot keywords) here; other
        // types go to the handler another area registered, if any
        final StubServer.Handler others = server.route("list/getSearchRecommend");
        server.on("list/getSearchRecommend", r -> {
            String type = r.str("type");
            if (!"emoji".equals(type)) {
                if (others != null) return others.handle(r);
                if ("user".equals(type)) {
                    List<Store.User> people = new ArrayList<>();
                    for (Store.User u : store.users.values()) if (u.from != 0 && u != r.viewer) people.add(u);
                    return StubServer.page(r, people, u -> store.followUser(u, r.viewer, 0));
                }
                return StubServer.page(r, new ArrayList<>(store.tags.values()), t -> store.tag(t, r.viewer));
            }
            // hot keywords: the categories, then the most kept packs
            JsonArray keywords = new JsonArray();
            for (Store.EmotionTag t : store.emotionTags.values()) keywords.add(t.name);
            List<Store.EmotionPack> popular = store.packsPopular();
            for (Store.EmotionPack p : popular.subList(0, Math.min(2, popular.size()))) keywords.add(p.name);
            return StubServer.obj("list", keywords, "more", 0, "time", Store.now());
        });
        server.on("emoji/getTags", r -> {
            final Store.User v = r.viewer;
            return StubServer.page(r, new ArrayList<>(store.emotionTags.values()), t -> store.emotionTag(t, v, 6));
        });
        server.on("emoji/getTagDetail", r -> {
            final Store.User v = r.viewer;
            Store.EmotionTag t = store.emotionTags.get(r.num("tag_id", 0));
            if (t == null) throw new StubServer.Fail(0, "分类不存在");
            List<Store.EmotionPack> list = new ArrayList<>();
            for (Store.EmotionPack p : store.packsNewest()) if (p.tag == t.id) list.add(p);
            return StubServer.page(r, list, p -> store.emotionPack(p, v));
        });
        // emoji/getList (hot, new) and emoji/getlist (search) are one path
        server.on("emoji/getList", r -> {
            final Store.User v = r.viewer;
            String type = r.str("type");
            if ("hot".equals(type)) return StubServer.page(r, store.packsPopular(), p -> store.emotionPack(p, v));
            if (!"search".equals(type)) return StubServer.page(r, store.packsNewest(), p -> store.emotionPack(p, v));
            String keyword = r.str("keyword").trim();
            List<Store.EmotionPack> found = new ArrayList<>();
            for (Store.EmotionPack p : store.packsNewest()) if (!keyword.isEmpty() && matches(p, keyword)) found.add(p);
            JsonObject result = StubServer.page(r, found, p -> store.emotionPack(p, v));
            JsonArray recommend = new JsonArray();
            List<Store.EmotionPack> popular = store.packsPopular();
            for (Store.EmotionPack p : popular.subList(0, Math.min(3, popular.size()))) recommend.add(store.emotionPack(p, v));
            result.add("recommend", recommend);
            return result;
        });
        server.on("emoji/getPackageDetail", r -> {
            final Store.User v = r.viewer;
            Store.EmotionPack p = pack(r.num("p_id", 0));
            JsonObject result = StubServer.page(r, store.emotionsOf(p.id), m -> store.emotion(m, v));
            result.add("images", result.remove("list"));
            result.add("info", store.emotionPack(p, v));
            return result;
        });
        server.on("emoji/getImagePreview", r -> {
            Store.Emotion m = store.emotions.get(r.num("img_id", 0));
            if (m == null) throw new StubServer.Fail(0, "表情不存在");
            return StubServer.obj("info", store.emotion(m, r.viewer), "package", store.emotionPack(pack(m.pack), r.viewer));
        });
        server.on("emoji/myFavorite", r -> {
            final Store.User u = server.viewer(r);
            boolean packs = "1".equals(r.str("is_package"));
            List<Integer> ids = new ArrayList<>(packs ? u.packFavorites : u.emotionFavorites);
            Collections.reverse(ids); // latest first
            if (packs) {
                List<Store.EmotionPack> list = new ArrayList<>();
                for (Integer id : ids) if (store.emotionPacks.containsKey(id)) list.add(store.emotionPacks.get(id));
                return StubServer.page(r, list, p -> store.emotionPack(p, u));
            }
            List<Store.Emotion> list = new ArrayList<>();
            for (Integer id : ids) if (store.emotions.containsKey(id)) list.add(store.emotions.get(id));
            return StubServer.page(r, list, m -> store.emotion(m, u));
        });
    }

    /** Three frames of plain colours of the path, a tenth of a second each, looping; sized after a ".WxH." part of the name. */
    private static byte[] animatedGif(String path) {
        Matcher size = Pattern.compile("\\.(\\d+)x(\\d+)\\.").matcher(path);
        boolean sized = size.find();
        int w = sized ? Math.max(1, Math.min(640, Integer.parseInt(size.group(1)))) : 120;
        int h = sized ? Math.max(1, Math.min(640, Integer.parseInt(size.group(2)))) : 120;
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int k = 0; k < 3; k++) {
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = frame.createGraphics();
                g.setColor(Color.getHSBColor(((path.hashCode() & 0xff) / 255f + k / 3f) % 1f, 0.5f, 0.9f));
                g.fillRect(0, 0, w, h);
                g.dispose();
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = node(root, "GraphicControlExtension");
                control.setAttribute("disposalMethod", "none");
                control.setAttribute("userInputFlag", "FALSE");
                control.setAttribute("transparentColorFlag", "FALSE");
                control.setAttribute("delayTime", "10");
                control.setAttribute("transparentColorIndex", "0");
                if (k == 0) {
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[]{1, 0, 0});
                    node(root, "ApplicationExtensions").appendChild(loop);
                }
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, meta), null);
            }
            writer.endWriteSequence();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }

    /** The metadata tree's child of the name, added when missing. */
    private static IIOMetadataNode node(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equals(name)) return (IIOMetadataNode) root.item(i);
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }

    private Store.EmotionPack pack(int id) throws StubServer.Fail {
        Store.EmotionPack p = store.emotionPacks.get(id);
        if (p == null) throw new StubServer.Fail(0, "表情包不存在");
        return p;
    }

    /** A pack matches by its name, its category's name or one of its emotions' names. */
    private boolean matches(Store.EmotionPack p, String keyword) {
        Store.EmotionTag t = store.emotionTags.get(p.tag);
        if (p.name.contains(keyword) || t != null && t.name.contains(keyword)) return true;
        for (Store.Emotion m : store.emotionsOf(p.id)) if (m.name.contains(keyword)) return true;
        return false;
    }
}
