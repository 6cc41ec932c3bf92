package com.TORMEZO.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.TORMEZO.R;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/** Loads the banner slides with Picasso; the card background shows until, or instead of, the image. */
public class PicassoImageLoadingService implements ImageLoadingService {

    public PicassoImageLoadingService(Context context) {
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url)
                .placeholder(R.drawable.card_background_img)
                .error(R.drawable.card_background_img)
                .into(imageView);
    }
}
