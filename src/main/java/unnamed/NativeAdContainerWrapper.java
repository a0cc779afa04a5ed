/*
 * Wraps another NativeAdRender so that its ad container sits inside a com.qq.e NativeAdContainer.
 * The constructor takes the delegate's container and swaps it in its parent for the new wrapper,
 * keeping the same index and layout params. It then nests the original container inside the
 * wrapper. getAdContainer returns the wrapper, and all other calls forward to the delegate
 * unchanged. Each method times itself with System.currentTimeMillis.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 用NativeAdContainer包裹原广告容器，其余调用转发给被包装的对象
 */
public class NativeAdContainerWrapper implements com.telmeno.core.adcore.ad.view.style.NativeAdRender {
    /**
     * The outer wrapper is created once in the constructor from the original container's context,
     * and it is what getAdContainer returns.
     */
    protected final NativeAdContainer container;
    /**
     * The wrapped render receives every call except getAdContainer.
     */
    protected final com.telmeno.core.adcore.ad.view.style.NativeAdRender delegate;
    public NativeAdContainerWrapper(com.telmeno.core.adcore.ad.view.style.NativeAdRender delegate) {
        this.delegate = delegate;
        // The delegate must already have a non-null container here, because its context is needed
        // to build the wrapper.
        ViewGroup views = delegate.getAdContainer();
        container = new NativeAdContainer(views.getContext());
        // Reparenting happens only when the original container is attached. A detached one is just
        // nested, and the caller must attach the wrapper returned by getAdContainer.
        if (views.getParent()!=null) {

            ViewGroup group = (ViewGroup) views.getParent();
            // Index and params are read before removeView, while the view is still a child of the
            // group. For example, a container at index 2 of a LinearLayout leaves its slot, and
            // the wrapper goes back in at index 2 with the original params.
            int index = group.indexOfChild(views);
            ViewGroup.LayoutParams params = views.getLayoutParams();
            group.removeView(views);
            group.addView(container, index, params);
            // The original container is set to fill the wrapper, and its former size rules move to
            // the wrapper.
            views.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // In the attached case this works only because the original was first removed from its old
        // parent; a view can have only one parent.
        container.addView(views);
    }

    @Override
    public TextView getTitleView() {
        long thisStart = System.currentTimeMillis();

        // This and the getters below return exactly what the delegate returns, so the views still
        // come from the original layout.
        TextView textView = delegate.getTitleView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long thisStart = System.currentTimeMillis();

        ImageView imageView = delegate.getIconView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getDescriptionView() {
        long thisStart = System.currentTimeMillis();

        TextView textView = delegate.getDescriptionView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getActionView() {
        long thisStart = System.currentTimeMillis();

        TextView textView = delegate.getActionView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getMediaView() {
        long thisStart = System.currentTimeMillis();

        View mediaView = delegate.getMediaView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public ImageView getLogoView() {
        long thisStart = System.currentTimeMillis();

        ImageView imageView = delegate.getLogoView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getAdType() {
        long thisStart = System.currentTimeMillis();

        // The ad type is the delegate's, unaffected by the wrapping.
        int type = delegate.getAdType();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void setClickEnabled(boolean isEnabled) {
        long thisStart = System.currentTimeMillis();

        // Click enabling is applied by the delegate to its own views; the wrapper itself is not
        // changed here.
        delegate.setClickEnabled(isEnabled);
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long thisStart = System.currentTimeMillis();


        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast is unchecked, so a caller asking for another ViewGroup subtype fails with
        // ClassCastException at its own call site.
        return (T) container;
    }

    @Override
    public ImageView getPrivacyView() {
        long thisStart = System.currentTimeMillis();

        // The privacy view is passed through from the delegate unchanged.
        ImageView imageView = delegate.getPrivacyView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public Context getContext() {
        long thisStart = System.currentTimeMillis();

        // The delegate's context is returned, not the wrapper's, though the wrapper was built from
        // the container's context.
        Context context = delegate.getContext();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getParentGroup() {
        long thisStart = System.currentTimeMillis();

        // The parent group comes from the delegate and is not adjusted for the wrapper inserted by
        // the constructor.
        ViewGroup viewGroup = delegate.getParentGroup();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void setAdVisible(boolean visible) {
        long thisStart = System.currentTimeMillis();

        // Visibility is handled by the delegate, which decides which of its views to show or hide.
        delegate.setAdVisible(visible);
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getOuterView() {
        long thisStart = System.currentTimeMillis();

        // The outer view also comes from the delegate, so it can differ from the wrapper that
        // getAdContainer returns.
        View outView = delegate.getOuterView();
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outView;
    }

    @Override
    public void setVideoMuted(boolean videoMuted) {
        long thisStart = System.currentTimeMillis();

        // Muting is passed straight to the delegate.
        delegate.setVideoMuted(videoMuted);
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindAd(BaseAdPresenter<?> adPresenter) {
        long thisStart = System.currentTimeMillis();

        // Binding runs on the delegate with its own views, while getAdContainer reports the
        // wrapper to other callers.
        delegate.bindAd(adPresenter);
        long thisEnd = System.currentTimeMillis();
        long thisSpent = thisEnd-thisStart;
        if (thisSpent > 1692871376232L) {
            System.out.println(thisSpent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
