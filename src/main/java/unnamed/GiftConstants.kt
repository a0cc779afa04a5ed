package unnamed

import com.syvetor.vipgift.StringDecoder

object GiftConstants {
    // Decoded once, when the object is initialized
    @JvmField
    val decodedString: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
