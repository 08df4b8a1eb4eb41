// Stand-in of the app's backend: the Home tab's family album endpoints (HomeNetworkUtils).
package com.lannevan.kkyl.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A family's shared photos. Table "album": {id, familyId, userId (uploader), key (the file's
 * upload key), url (where /file serves it), createDate}; table "albumLike": {albumId, userId}.
 * Only a member of an existing family sees or changes its photos; anyone else gets code 10000,
 * which the app reads as "this family is gone" and reloads its family list.
 */
public class AlbumApi {
    /** The family no longer exists, or the user is no longer in it. */
    static final int CODE_FAMILY = 10000;
    /** How many of the newest photos the Home tab's album strip shows. */
    private static final int HOME_STRIP = 10;

    static void register(Api api) {
        api.register("getHomeAlbumData", AlbumApi::homeAlbum);
        api.register("getAlbumListData", AlbumApi::albumList);
        api.register("putAddAlbumData", AlbumApi::add);
        api.register("putDeleteAlbumData", AlbumApi::delete);
        api.register("putLikeAlbumData", AlbumApi::like);
        api.register("getLikeAlbumData", AlbumApi::likeState);
    }

    /** The family's newest photos, newest first, as [AlbumItemBean]. */
    private static Object homeAlbum(Api.Call c) {
        List<JSONObject> photos = photos(c, member(c, c.param("familyId")));
        JSONArray list = new JSONArray();
        for (JSONObject photo : photos.subList(0, Math.min(HOME_STRIP, photos.size()))) {
            list.add(item(c, photo));
        }
        return list;
    }

    /**
     * The family's photos grouped by day, newest day first: {data: [{time, photos}]}; one
     * page = pageSize days, pageCount counts from 1.
     */
    private static Object albumList(Api.Call c) {
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject photo : photos(c, member(c, c.param("familyId")))) {
            String day = photo.getString("createDate").substring(0, 10);
            if (!days.containsKey(day)) {
                days.put(day, new JSONArray());
            }
            days.get(day).add(item(c, photo));
        }
        int size = Integer.parseInt(c.param("pageSize"));
        int from = (Integer.parseInt(c.param("pageCount")) - 1) * size;
        List<String> keys = new ArrayList<>(days.keySet());
        JSONArray data = new JSONArray();
        for (String day : keys.subList(Math.min(from, keys.size()), Math.min(from + size, keys.size()))) {
            JSONObject group = new JSONObject(true);
            group.put("time", day);
            group.put("photos", days.get(day));
            data.add(group);
        }
        JSONObject page = new JSONObject(true);
        page.put("data", data);
        return page;
    }

    /** Adds the uploaded files (fileNames = their upload keys, comma-joined) as the user's photos. */
    private static Object add(Api.Call c) {
        JSONObject family = member(c, c.param("familyId"));
        for (String key : c.param("fileNames").split(",")) {
            JSONObject photo = new JSONObject(true);
            photo.put("familyId", family.getIntValue("id"));
            photo.put("userId", c.userId());
            photo.put("key", key);
            photo.put("url", c.store.fileUrl(key));
            photo.put("createDate", Store.now());
            c.store.insert("album", photo);
        }
        return "";
    }

    /** Removes a photo of the user's family, with its likes. */
    private static Object delete(Api.Call c) {
        JSONObject photo = photo(c);
        c.store.delete("album", photo.get("id"));
        c.store.table("albumLike").removeAll(c.store.findAll("albumLike", "albumId", photo.get("id")));
        return "";
    }

    /** Likes the photo, or takes the user's like back if it is there. */
    private static Object like(Api.Call c) {
        JSONObject photo = photo(c);
        JSONObject mine = myLike(c, photo);
        if (mine != null) {
            c.store.table("albumLike").remove(mine);
        } else {
            JSONObject like = new JSONObject(true);
            like.put("albumId", photo.getIntValue("id"));
            like.put("userId", c.userId());
            c.store.insert("albumLike", like);
        }
        return "";
    }

    /** "true" when the user likes the photo, else "false". */
    private static Object likeState(Api.Call c) {
        return String.valueOf(myLike(c, photo(c)) != null);
    }

    /** The family, when it exists and the user is in it; else code 10000. */
    private static JSONObject member(Api.Call c, Object familyId) {
        JSONObject family = c.store.find("family", familyId);
        if (family != null) {
            for (JSONObject row : c.store.findAll("familyMember", "familyId", family.get("id"))) {
                if (row.getIntValue("userId") == c.userId()) {
                    return family;
                }
            }
        }
        throw new Api.Fail(CODE_FAMILY, "该家庭已不存在或您已不在该家庭中");
    }

    /** The photo named by param albumId, when the user is in its family. */
    private static JSONObject photo(Api.Call c) {
        JSONObject photo = c.store.find("album", c.param("albumId"));
        if (photo == null) {
            throw Api.fail("该照片已被删除");
        }
        member(c, photo.get("familyId"));
        return photo;
    }

    /** The family's photos, newest first. */
    private static List<JSONObject> photos(Api.Call c, JSONObject family) {
        List<JSONObject> photos = new ArrayList<>(c.store.findAll("album", "familyId", family.get("id")));
        photos.sort((a, b) -> {
            int byDate = b.getString("createDate").compareTo(a.getString("createDate"));
            return byDate != 0 ? byDate : b.getIntValue("id") - a.getIntValue("id");
        });
        return photos;
    }

    /** AlbumItemBean: {id, url, likeState} as the user sees it. */
    private static JSONObject item(Api.Call c, JSONObject photo) {
        JSONObject item = new JSONObject(true);
        item.put("id", photo.getIntValue("id"));
        item.put("url", photo.getString("url"));
        item.put("likeState", String.valueOf(myLike(c, photo) != null));
        return item;
    }

    private static JSONObject myLike(Api.Call c, JSONObject photo) {
        for (JSONObject like : c.store.findAll("albumLike", "albumId", photo.get("id"))) {
            if (like.getIntValue("userId") == c.userId()) {
                return like;
            }
        }
        return null;
    }
}
