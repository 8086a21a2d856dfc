// Stand-in for the Baidu map SDK listener for suggestion results. The code only declares a field
// of this type.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
}
