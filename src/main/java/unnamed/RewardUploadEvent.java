package unnamed;

/** Posted when the app pulls itself back from the background (VipgiftApplication); MainActivity forwards it to the page. */
public class RewardUploadEvent {
}
