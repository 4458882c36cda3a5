/*
 * Shows the "amount" extra in a line of text and, below it, a 480 by 480 QR code encoded from the
 * "codeUrl" extra. ZXing's BitMatrix is copied pixel by pixel into an RGB_565 bitmap, black where
 * a module is set and white elsewhere. If encoding fails, the stack trace is printed and the image
 * view is added without a bitmap.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ScanPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView amountText = new TextView(this);
        amountText.setText("支付金额：" + getIntent().getStringExtra("amount") + " 元，请扫码支付");
        layout.addView(amountText);
        ImageView codeImage = new ImageView(this);
        try {
            // The 480 size here must match the bitmap size and the loop bounds below, because
            // matrix.get is read at every x and y from 0 to 479.
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("codeUrl"), BarcodeFormat.QR_CODE, 480, 480);
            Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.RGB_565);
            for (int x = 0; x < 480; x++) {
                for (int y = 0; y < 480; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            codeImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.addView(codeImage);
        setContentView(layout);
    }
}
