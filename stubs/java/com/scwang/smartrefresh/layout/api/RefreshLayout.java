// Stand-in for SmartRefreshLayout 1.0.x (not served here): the layout type handed to the refresh/load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
