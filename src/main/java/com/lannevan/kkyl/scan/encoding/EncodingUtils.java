/*
 * Renders a string as a QR code bitmap with ZXing and can stamp a logo in its center. createQRCode
 * encodes with UTF-8 and the highest error-correction level, copies the BitMatrix into opaque
 * black and white ARGB pixels, and passes the result to addLogo when a logo is given. addLogo
 * draws the code onto a new bitmap, then draws the logo, scaled to a fifth of the code's width,
 * centered on top. Both methods return null on their failure paths.
 */
package com.lannevan.kkyl.scan.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class EncodingUtils {

    /**
     * 生成二维码，logo不为空时在中间添加logo
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap bitmap) {
        try {
            //判断传入的二维码内容是否为空
            if (str == null || "".equals(str)) {
                // Null or empty content gives no image, so callers must handle null.
                return null;
            }
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别 指定二维码可容错的最大等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter writer = new QRCodeWriter();
            //生成一个矩阵对象
            BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);

            // Row-major buffer: module (x=j, y=i) goes to index i*width+j; width 200, x 3, y 2
            // gives 403.
            int[] pixels = new int[width * height];
            //循环 创建bitmap图像
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    //若该点有数据填充，返回true，否则返回false
                    if (bitMatrix.get(j, i)) {
                        // Opaque black for a set module, opaque white otherwise.
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmapRS = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer has no row padding.
            bitmapRS.setPixels(pixels, 0, width, 0, 0, width, height);
            if (bitmap != null) {
                return addLogo(bitmapRS, bitmap);
            }
            return bitmapRS;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encode throws WriterException.
        return null;
    }

    /**
     * 在二维码中间添加logo图片
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logBitmap) {

        if (null == srcBitmap) {
            return null;
        }

        if (null == logBitmap) {
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();//原图片宽
        int srcHeight = srcBitmap.getHeight();//原图片高
        int logWidth = logBitmap.getWidth();
        int logHeight = logBitmap.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logWidth == 0 || logHeight == 0) {
            return srcBitmap;
        }

        //logo宽度缩放为原图的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logWidth;

        //空bitmap ，因为后面需要把原bitmap绘制到该空bitmap上
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the center and then drawing the logo at its unscaled centered offset
            // keeps it centered. With 500 and 250, x 125 maps to 200 and the right edge to 300.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logBitmap, (srcWidth - logWidth) / 2, (srcHeight - logHeight) / 2, null);

            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            // Any drawing exception makes the result null rather than the code without its logo.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
