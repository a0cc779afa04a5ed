/*
 * Posts notifications through one shared NotificationManager and creates the channels that Android
 * O and later need. notifyById and notifyTagged pair a caller-built builder with a channel from
 * prepareChannel. showNotification builds its own notification: it picks a raw sound resource and
 * fills nickname tokens in the dynamic title and text. It then either posts a plain builder
 * notification or hands off to showCustomLayout, which uses a RemoteViews layout with a left or
 * right image. The custom path checks whether the system's default notification text color is far
 * from black to decide on light text colors. When an image URL is given, it posts only after Glide
 * finishes loading, whether the load succeeds or fails.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Fetched once from the first context passed in; cancelAll and prepareChannel check it for
     * null before use.
     */
    private NotificationManager notificationManager;

    private static volatile NotificationHelper instance;

    /**
     * Style codes for showNotification: the first two select the custom layout with the image on
     * that side, the third drops the large icon, and any other value gives the plain layout with a
     * large icon.
     */
    private final int styleRight = 1;
    private final int styleLeft = 2;
    private final int styleNone = 3;

    /**
     * Sound type names that soundUri compares against to pick a raw sound resource.
     */
    private final String soundIphoneName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Tokens replaced in dynamic text: the first by the user's nickname or a fallback name, the
     * second by a fixed default sender.
     */
    private final String nicknamePlaceholder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nicknameMarker = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the first caller's context is used to fetch the manager; later calls return the same
     * helper.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates the channel if it is missing and otherwise always rebuilds it; since playSound is
     * false, the rebuilt channel gets the default sound, lights and vibration.
     */
    public void prepareChannelDefault(ChannelConfig channelConfig) {
        prepareChannel(channelConfig,true,false);
    }

    public void notifyById(int id, ChannelConfig channelConfig, Notification.Builder builder,
                           boolean resetChannel, boolean playSound){
        notifyTagged(null,id,channelConfig,builder,resetChannel,playSound);
    }

    /**
     * On Android O and later, the channel is prepared and set before build, because a notification
     * without a valid channel is not shown there; tag may be null, as notifyById passes.
     */
    public void notifyTagged(String tag, int id, ChannelConfig channelConfig, Notification.Builder builder,
                             boolean resetChannel, boolean playSound){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prepareChannel(channelConfig,resetChannel,playSound);
            builder.setChannelId(channelConfig.channelId);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag,id, notification);
        PushAutoTrackHelper.onNotify(notificationManager,tag,id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Channels are created at default importance. An existing channel is left alone unless
     * resetChannel asks for delete and recreate, because the app cannot change a live channel's
     * sound and alert settings after creation.
     */
    public void prepareChannel(ChannelConfig channelConfig,
                               boolean resetChannel, boolean playSound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null==notificationManager){
                return;
            }
            String id = channelConfig.channelId;
            String name = channelConfig.channelName;
            NotificationChannel channel = notificationManager.getNotificationChannel(id);
            if (channel == null) {
                channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelAlerts(playSound, channel);
                notificationManager.createNotificationChannel(channel);
            } else if (resetChannel) {
                notificationManager.deleteNotificationChannel(id);
                channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                applyChannelAlerts(playSound, channel);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    // A true flag turns sound, lights and vibration off for the channel.
    private void applyChannelAlerts(boolean playSound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (playSound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!playSound);
            channel.enableVibration(!playSound);
        }
    }

    /**
     * Dynamic title and text are used only when both are non-empty; otherwise title and text are
     * shown as given, and layoutStyle can only toggle the large icon. soundType must not be null,
     * because soundUri calls equals on it.
     */
    public void showNotification(Context context, ChannelConfig channelConfig, int id, PendingIntent pendingIntent, String title, String text, String dynamicTitle, String dynamicText, int layoutStyle, String dynamicImageUrl, String soundType) {
        Uri sound = soundUri(context, soundType);

        String responseTitle;
        String responseText;
        if (!TextUtils.isEmpty(dynamicTitle) && !TextUtils.isEmpty(dynamicText)) {
            // Fallback display name, replaced by the stored nickname when one is present.
            String name = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String userName = UserInfoManager.getInstance().getNickname();
            if (!TextUtils.isEmpty(userName)) {
                name = userName;
            }
            String defaultSender = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance()
                    .build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            // The placeholder is filled with the user's name first; then any marker in the result
            // is replaced by the default sender, and the text is handled the same way.
            if (dynamicTitle.contains(nicknamePlaceholder)) {
                dynamicTitle = dynamicTitle.replace(nicknamePlaceholder, name);
            }
            responseTitle = dynamicTitle.contains(nicknameMarker) ?
                    dynamicTitle.replace(nicknameMarker, defaultSender) : dynamicTitle;
            if (dynamicText.contains(nicknamePlaceholder)) {
                dynamicText = dynamicText.replace(nicknamePlaceholder, name);
            }
            responseText = dynamicText.contains(nicknameMarker) ?
                    dynamicText.replace(nicknameMarker, defaultSender) : dynamicText;

            // The custom layout path posts by itself and returns, so the plain builder below is
            // skipped.
            if (layoutStyle == styleRight || layoutStyle == styleLeft) {
                showCustomLayout(context, channelConfig, id, pendingIntent, responseTitle,
                        responseText, layoutStyle, dynamicImageUrl, sound);
                return;
            }
        } else {
            responseTitle = title;
            responseText = text;
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, sound);
        // Both strings are parsed as HTML, so markup in the text is rendered rather than shown
        // literally.
        builder.setContentTitle(Html.fromHtml(responseTitle));
        builder.setContentText(Html.fromHtml(responseText));

        if (layoutStyle != styleNone) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // This path creates the channel at high importance on every call, carrying the chosen
        // sound.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelConfig, sound, builder, notificationManager);

        Notification notification = builder.build();
        // When DeviceUtils reports ROM type 5, the notification is also marked ongoing; otherwise
        // it only auto-cancels.
        if(DeviceUtils.getRomType()== 5){
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        }else{
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager,id, notification);

    }

    private void showCustomLayout(Context context, ChannelConfig channelConfig,
                                  int notificationId, PendingIntent pendingIntent, String title,
                                  String content, int style, String imageUrl, Uri sound) {
        // Title and content go into the custom layout. The style picks which image view is shown
        // and will receive the bitmap, and the default case hides both and leaves imageViewId at
        // 0.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        int imageViewId = 0;
        switch (style) {
            case styleLeft:
                imageViewId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case styleRight:
                imageViewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Light text colors are applied only when the default text color is far from black; if the
        // probe throws, for example on an unexpected system layout, the layout keeps its own
        // colors.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, sound);
        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelConfig, sound, builder, notificationManager);

        Notification notification = builder.build();
        // Custom notifications are always both ongoing and auto-cancel, whatever the ROM.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With a visible image view and a non-empty URL, posting waits for Glide. The load starts
        // on the main thread, and both callbacks post the same notification, so it appears with or
        // without the image.
        if (imageViewId != 0 && !TextUtils.isEmpty(imageUrl)) {
            final int finalImageViewId = imageViewId;
            MainThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Bitmap> target, boolean isFirstResource) {
                                    if (notificationManager != null) {
                                        notificationManager.notify(notificationId, notification);
                                        PushAutoTrackHelper.onNotify(notificationManager,notificationId, notification);
                                    }
                                    // Returning false lets Glide go on with its normal failure
                                    // handling after the image-less notification has been posted.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target, DataSource dataSource,
                                                               boolean isFirstResource) {
                                    remoteViews.setImageViewBitmap(finalImageViewId, resource);
                                    if (notificationManager != null) {
                                        notificationManager.notify(notificationId, notification);
                                        PushAutoTrackHelper.onNotify(notificationManager,notificationId, notification);
                                    }
                                    // Returning true marks the bitmap as handled, so Glide does
                                    // not also deliver it to the target.
                                    return true;
                                }
                            }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager,notificationId, notification);
            }
        }
    }

    /**
     * The small icon depends on whether the device supports colored icons. Max priority and the
     * builder's sound matter only before O, where channels do not yet take over those settings.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri sound) {
        int icon = DeviceUtils.isColorIconSupported() ?
                R.drawable.business_app_icon_small :
                R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setSound(sound)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Private visibility hides the content on a secure lock screen; the constant exists only
        // from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Creates the channel at high importance each time and binds the builder to it; before O
     * nothing happens here, and the builder's own sound applies.
     */
    private void attachChannel(ChannelConfig channelConfig, Uri sound, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String id = channelConfig.channelId;
            String name = channelConfig.channelName;
            NotificationChannel channel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_HIGH);
            applySound(sound, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelConfig.channelId);
        }
    }

    private void applySound(Uri sound, NotificationChannel channel) {
        // A null sound leaves the channel's default sound in place.
        if (sound == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sonification content with notification usage, so the raw sound plays as a
            // notification sound.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(sound, audioAttributes);
        }
    }

    /**
     * Builds a resource URI from a prefix, the package name, a separator and the raw resource id;
     * an unknown type returns null, which applySound skips.
     */
    private Uri soundUri(Context context, String soundType) {
        if (soundType.equals(soundIphoneName)) {
            return Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        }
        if (soundType.equals(soundGoldName)) {
            return Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    // A default text color far from black means the system notification background is dark.
    private boolean isDarkBackground(Context context) {
        // Opaque black is the reference color against which the system's default title color is
        // compared.
        int backgroundColor = 0xFF000000;
        return !isColorSimilar(backgroundColor, getDefaultTextColor(context));
    }

    /**
     * Inflates the system's default notification layout from an empty builder and reads its title
     * text color, falling back to a breadth-first search of its TextViews when the layout has no
     * title view.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                builder.createContentView() : notification.contentView;
        int layoutId = contentView.getLayoutId();
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);

        if (parent.findViewById(android.R.id.title) != null) {
            return ((TextView) parent.findViewById(android.R.id.title)).getCurrentTextColor();
        }

        return findTextColor(parent);
    }

    /**
     * Euclidean distance over red, green and blue, ignoring alpha; a distance below 180 counts as
     * similar. Example: black against 0x808080 gives about 221.7, so the colors are not similar
     * and the background is judged dark, while 0x404040 gives about 110.9 and counts as similar.
     */
    private boolean isColorSimilar(int baseColor, int color) {
        int baseRed = Color.red(baseColor) | 0x00;
        int baseGreen = Color.green(baseColor) | 0x00;
        int baseBlue = Color.blue(baseColor) | 0x00;
        int red = Color.red(color) | 0x00;
        int green = Color.green(color) | 0x00;
        int blue = Color.blue(color) | 0x00;

        double distance = Math.sqrt((baseRed - red) * (baseRed - red) +
                (baseGreen - green) * (baseGreen - green) +
                (baseBlue - blue) * (baseBlue - blue));
        return distance < 180.0;
    }

    /**
     * Visits ViewGroups breadth first from the root and keeps the color of the last TextView whose
     * color is not -1, which as an int is opaque white; returns 0 if no such TextView exists.
     */
    private int findTextColor(ViewGroup notificationLayout) {
        int detectedColor = 0;
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(notificationLayout);

        while (queue.size() > 0) {
            ViewGroup parent = queue.getFirst();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) parent.getChildAt(i));
                } else if (parent.getChildAt(i) instanceof TextView) {
                    if (((TextView) parent.getChildAt(i)).getCurrentTextColor() != -1) {
                        detectedColor = ((TextView) parent.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // The head group is removed only after its children are queued, so the loop ends once
            // every group has been scanned.
            queue.remove(parent);
        }

        return detectedColor;
    }
}
