package unnamed;

/**
 * 待打开页面的请求：PageRouter 暂存（setPageRequest），页面就绪后取走（takePageRequest）。
 */
public class PageRequest {
}
