/*
 * Glide downsampler whose sample size starts from the smaller rounded side ratio and is replaced
 * by 2 whenever the decoded area would still exceed twice the target area.
 */
package com.m4399.biule.media;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import timber.log.Timber;

public class OneOrTwoDownsampler extends Downsampler {
    @Override
    protected int getSampleSize(int inWidth, int inHeight, int outWidth, int outHeight) {
        int inSampleSize = 1;

        // 如果当前分辨率大于要求的分辨率，则开始缩放
        if (inHeight > outHeight || inWidth > outWidth) {
            // 先将两侧缩放到需要的大小。无论是横向还是纵向，只要有一个方向达到要求，即可停止
            inSampleSize = Math.min(Math.round((float) inHeight / (float) outHeight),
                    Math.round((float) inWidth / (float) outWidth));

            // 计算两侧缩放到需要的大小后，面积是否超过了所需面積的两倍长
            final float needed = outWidth * outHeight * 2;
            // This overwrites any earlier value, even a larger one: 1000×400 into 900×100 gives
            // min(4, 1)=1, and 400000 pixels exceed 180000, so the result is 2.
            if ((float)(inWidth * inHeight) / (inSampleSize * inSampleSize) > needed) {
                inSampleSize = 2;
            }
        }

        Timber.d("inWidth: %s, inHeight: %s, outWidth: %s, outHeight: %s, inSampleSize: %s",
                inWidth, inHeight, outWidth, outHeight, inSampleSize);

        return inSampleSize;
    }

    @Override
    public String getId() {
        return "com.m4399.biule.glide.downsampler.ONE_OR_TWO";
    }
}
