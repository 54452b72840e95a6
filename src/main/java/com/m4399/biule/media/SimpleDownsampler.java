/*
 * Glide downsampler that picks a sample size from the smaller rounded side ratio, then raises it
 * one step at a time until the decoded area is at most twice the target area.
 */
package com.m4399.biule.media;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import timber.log.Timber;

public class SimpleDownsampler extends Downsampler {
    @Override
    protected int getSampleSize(int inWidth, int inHeight, int outWidth, int outHeight) {
        int inSampleSize;

        // 如果当前分辨率大于要求的分辨率，则开始缩放
        if (inHeight > outHeight || inWidth > outWidth) {
            // 先将两侧缩放到需要的大小。无论是横向还是纵向，只要有一个方向达到要求，即可停止
            inSampleSize = Math.min(Math.round((float) inHeight / (float) outHeight),
                    Math.round((float) inWidth / (float) outWidth));

            float inPixels = inWidth * inHeight;
            // 计算两侧缩放到需要的大小后，面积是否超过了所需面積的两倍长
            final float needed = outWidth * outHeight * 2;
            // Example: 2000×2000 into 1000×200 starts at min(10, 2)=2; 1000000 and then 444444
            // pixels exceed 400000, so it stops at 4 with 250000. A ratio that rounds to 0 makes
            // the float division give infinity, so the loop lifts it to at least 1.
            while (inPixels / (inSampleSize * inSampleSize) > needed) {
                inSampleSize++;
            }
        } else {
            inSampleSize = 1;
        }

        Timber.d("inWidth: %s, inHeight: %s, outWidth: %s, outHeight: %s, inSampleSize: %s",
                inWidth, inHeight, outWidth, outHeight, inSampleSize);

        return inSampleSize;
    }

    @Override
    public String getId() {
        return "com.m4399.biule.glide.downsampler.SIMPLE";
    }
}
