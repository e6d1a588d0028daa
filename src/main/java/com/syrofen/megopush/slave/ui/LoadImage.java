/*
 * Downloads one or more image URLs on an AsyncTask background thread and decodes each into a
 * Bitmap. The URL-to-bitmap map is then handed to the downloader callback on the main thread in
 * onPostExecute. A URL that fails to open or decode is printed and skipped, so the map can hold
 * fewer entries than the list. downloadImage starts the task and, like any AsyncTask, can run only
 * once per instance.
 */
package com.syrofen.megopush.slave.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.syrofen.megopush.slave.downloader.IImageDownloader;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadImage extends AsyncTask<Void, Void, Void> {

    /**
     * The context is held weakly so the pending task does not keep it from being collected.
     */
    private WeakReference<Context> reference;
    private IImageDownloader imageDownloader;
    private Map<String, Bitmap> bitmap;
    private ArrayList<String> imageURL;

    public LoadImage(Context ctx, ArrayList<String> url, IImageDownloader downloader) {
        reference = new WeakReference<Context>(ctx);
        imageDownloader = downloader;
        bitmap = new HashMap<String, Bitmap>();
        imageURL = url;
    }

    public LoadImage(Context ctx, String imageURl, IImageDownloader downloader) {
        reference = new WeakReference<Context>(ctx);
        imageDownloader = downloader;
        bitmap = new HashMap<String, Bitmap>();
        imageURL = new ArrayList<String>();
        imageURL.add(imageURl);
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < imageURL.size(); i++) {
            try {
                Bitmap bmp;
                // URLs already in the map are skipped, so a URL repeated in the list is fetched
                // once.
                if (!bitmap.containsKey(imageURL.get(i))) {
                    InputStream in = (InputStream) new URL(imageURL.get(i)).getContent();
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                        bitmap.put(imageURL.get(i), bmp);
                    } finally {
                        // Closing in finally releases the stream even when decoding throws.
                        in.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        imageDownloader.onImageDownload(bitmap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    public void downloadImage() {
        execute();
    }
}
