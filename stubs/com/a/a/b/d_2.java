package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** The image loader under the name AdsMgr calls, handing on to the Universal Image Loader. */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    /** Sets the loader up once; later setups are ignored. */
    public void a(e_2 setup) {
        ImageLoader.getInstance().init(setup.configuration);
    }

    /** Loads the picture at url into the view. */
    public void a(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
