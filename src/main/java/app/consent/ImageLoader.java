/*
 * Loads images into views with Glide and also acts as a flag supplier for the image size.
 */
package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.measurement.FlagProvider;

public final class ImageLoader implements FlagSupplier {
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Requests a bitmap resized to an imageSize by imageSize square and center-cropped, and shows
     * the placeholder until the load completes.
     */
    public static void loadImage(Context context, int imageSize, Drawable placeholder, ImageView imageView, Uri url) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        RequestOptions options = new RequestOptions().override(imageSize, imageSize).placeholder(placeholder).centerCrop();
        requestBuilder.load(url).apply(options).into(imageView);
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        // The provider's image size is cast to int before being boxed, so a wider value is
        // narrowed.
        return (int) FlagProvider.INSTANCE.get()
                .getImageSize();
    }
}
