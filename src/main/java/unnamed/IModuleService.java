package unnamed;

/**
 * Marker of the SDK's module services (looked up with {@code ServiceManager.getService(Class)}).
 */
public interface IModuleService {
}
