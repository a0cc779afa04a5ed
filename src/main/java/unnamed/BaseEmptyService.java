package unnamed;

/**
 * Base of the fallback ("EmptyService") a module service interface nests: what ServiceManager hands out when no
 * implementation of the service is present.
 */
public abstract class BaseEmptyService implements IModuleService {
}
