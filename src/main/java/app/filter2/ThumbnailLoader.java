package app.filter2;

import app.model.holder.FileIdHolder;

import j.p.a.Picasso;
import j.p.a.RequestCreator;
import j.p.a.s_2;

public class ThumbnailLoader implements Runnable {
    public final QuickCompareFragment fragment;
    public final FileIdHolder event;

    public ThumbnailLoader(QuickCompareFragment fragment, FileIdHolder event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        int width = fragment.thumbnailImage.getMeasuredWidth();
        int height = fragment.thumbnailImage.getMeasuredHeight();
        RequestCreator request = Picasso.get().load(event.file);
        request.c_3 = true;
        request.b.a(width, height);
        request.a();
        request.a(s_2.NO_CACHE, new s_2[0]);
        request.into(fragment.thumbnailImage, new ThumbnailCallback(this));
    }
}
