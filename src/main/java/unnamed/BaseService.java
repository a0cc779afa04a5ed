package unnamed;

/**
 * Base of the SDK's module services (AliLoginService): {@link BaseAppHolder} under the name the services extend.
 */
public abstract class BaseService extends BaseAppHolder {
}
