package com.zennomex.hrms.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group QR codes: makes and reads the code image, and turns a scanned or opened
 * "handmobile://?gid=..&oid=..&type=group" link (see Constants.QRCODE_GROUP_FORMAT) into the
 * body of i/api/rongCloudGroup/joinGroup. A join found at start-up waits here until the
 * information tab sends it.
 */
public class QRCodeUtil {

    private static JSONObject addGroupData;

    public static JSONObject getAddGroupData() {
        return addGroupData;
    }

    public static void setAddGroupData(JSONObject data) {
        addGroupData = data;
    }

    /**
     * The joinGroup body {userIds:[uid], groupId:gid, operatorUserId:oid}; null when the group
     * or the user is unknown.
     */
    public static JSONObject parseJSONObject(String gid, String uid, String oid) {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(uid)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("userIds", new JSONArray().put(uid));
            object.put("groupId", gid);
            object.put("operatorUserId", oid != null ? oid : "");
            return object;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The joinGroup body for the current user from a "handmobile://?gid=..&oid=..&type=group"
     * link; null when it is no group link.
     */
    public static JSONObject parseScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }
        Uri uri = Uri.parse(scheme);
        if (!"handmobile".equalsIgnoreCase(uri.getScheme()) || !uri.isHierarchical()
                || !"group".equals(uri.getQueryParameter("type"))) {
            return null;
        }
        return parseJSONObject(uri.getQueryParameter("gid"), Utils.getUserId(),
                uri.getQueryParameter("oid"));
    }

    /**
     * The joinGroup body from a scanned code: the group page url whose "code=" carries the
     * handmobile link, or the link itself.
     */
    public static JSONObject parseHtml(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return null;
        }
        int index = scanResult.indexOf("code=");
        return parseScheme(index >= 0 ? scanResult.substring(index + "code=".length()) : scanResult);
    }

    /**
     * A black-on-white QR code of size x size px; a logo, if given, is drawn in the middle.
     */
    public static Bitmap createQRCode(String content, int size, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }

    /**
     * The text of the QR code in the image, or null when none is found.
     */
    public static String readQRImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A card to share: the avatar and the title above the QR code, on white.
     */
    public static Bitmap saveFile(String title, Drawable avatar, Bitmap qrCode) {
        int padding = qrCode.getWidth() / 10;
        int avatarSize = qrCode.getWidth() / 5;
        int width = qrCode.getWidth() + padding * 2;
        int height = padding + avatarSize + padding + qrCode.getHeight() + padding;
        Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        if (avatar != null) {
            Rect old = new Rect(avatar.getBounds());
            avatar.setBounds(padding, padding, padding + avatarSize, padding + avatarSize);
            avatar.draw(canvas);
            avatar.setBounds(old);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(avatarSize / 3f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = padding + avatarSize / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(title != null ? title : "", padding * 2 + avatarSize, baseline, paint);
        canvas.drawBitmap(qrCode, padding, padding * 2 + avatarSize, null);
        return card;
    }
}
