/*
 * Adapts a Baidu NativeResponse to the BaseAdPresenter contract, so the ad core can read its text,
 * images and button label and can bind it to host views. Binding happens in onExposeList. It picks
 * a container view and registers the click views with the response. The response's exposure and
 * click callbacks then call recordImpression, reportShow and reportClick. onExpose is a
 * single-view entry point that forwards to onExposeList only when a reflective probe of
 * BaseAdPresenter fails. The image URL list is built once and cached in the inherited keys field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdPresenter<NativeResponse> {

    /**
     * data may be null. onExposeList checks for that, but every getter dereferences data directly,
     * so the getters need a non-null response.
     */
    public BaiduNativeAd(NativeResponse data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    protected void onExpose(ViewGroup vg, View view) {
        long startTime = System.currentTimeMillis();
        boolean hasListMethod = true;
        try {
            // Looks up, by reflection, a method declared on BaseAdPresenter that takes (ViewGroup,
            // List). getDeclaredMethod searches only that class, not its superclasses. When the
            // method is absent, the stack trace is printed and the flag turns false.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasListMethod = false;
        }
        // Without the list-based variant, wrap the single view into a list
        if (!hasListMethod) {
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the probe succeeds, this method registers nothing itself, and the single view
            // is never bound through this path.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            onExposeList(vg, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds only when data is non-null and clickViews has at least one entry. Otherwise it returns
     * without registering, so that call can never lead to an impression or click report.
     */
    @Override
    protected void onExposeList(ViewGroup containerView, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // container is a final copy of the resolved containerView. It is needed because
            // containerView is reassigned below, and the anonymous listener can capture only final
            // or effectively final locals.
            final View container;
            // With no container given, one is derived from the first click view: that view itself
            // if it is a ViewGroup, else its parent cast to ViewGroup, else null. For example, a
            // lone TextView inside a LinearLayout yields the LinearLayout, while a detached
            // TextView yields null.
            if (containerView == null) {
                View firstClickView = clickViews.get(0);
                if (firstClickView instanceof ViewGroup) {
                    containerView = (ViewGroup) firstClickView;
                    container = containerView;
                } else if (firstClickView.getParent() != null) {
                    containerView = (ViewGroup) firstClickView.getParent();
                    container = containerView;
                } else {
                    containerView = null;
                    container = containerView;
                }
            } else {
                container = containerView;
            }
            // The same clickViews list is passed for both list arguments of
            // registerViewForInteraction.
            data.registerViewForInteraction(containerView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if ( elapsed > 1692871375115L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each click callback from the SDK leads to one reportClick call; nothing here
                    // filters repeated clicks.
                    reportClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if ( elapsed > 1692871375115L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the resolved container, which may be null,
                    // before reportShow runs. Both happen on every exposure callback the SDK
                    // delivers.
                    data.recordImpression(container);
                    reportShow();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if ( elapsed > 1692871375115L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if ( elapsed > 1692871375115L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if ( elapsed > 1692871375115L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * load does no work, because the response is already supplied through the constructor.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the resource id of the Baidu ad logo mipmap. It is the same value for every response
     * and does not read data.
     */
    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        int result = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The value returned is the response's Baidu logo URL.
     */
    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Returns the icon URL. The main image URL is used only by getImageUrls.
     */
    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Builds the list once into the inherited keys field. It holds the single main image URL if
     * that is non-empty, otherwise every multi-picture URL, otherwise nothing. For example, image
     * "a" with pictures [b, c] gives [a], and an empty image with [b, c] gives [b, c]. Because
     * keys is non-null after the first call, even an empty result is cached and later calls never
     * re-read data.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (keys == null) {
            keys = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                keys.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                keys.addAll(data.getMultiPicUrls());
            }
        }
        List<String> list = keys;
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The download label is chosen when isValid() is true, that is for action type 2. Any
        // other action type gets the detail label.
        int btnText = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Requires AdCoreManager to hold a context, since the label is resolved from its
        // resources.
        String result = AdCoreManager.getContext().getResources().getString(btnText);
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // True only when the action type equals 2. In this class the result feeds only
        // getButtonText.
        boolean isValid = data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    /**
     * Returns the brand name reported by the response.
     */
    @Override
    public String getPosition() {
        long startTime = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        // The source name does not depend on data; it comes from the decoder alone.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns null for every response, so no ready-made view is offered for this ad.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1692871375115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
