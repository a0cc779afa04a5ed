package com.syvetor.business.router.app;

/**
 * App 模块的全局配置接口（AppRouterService 实现）：与 {@link AppDelegate} 是同一个接口，
 * 成员都在 AppDelegate 里声明。
 */
public interface AppRouter extends AppDelegate {
}
