// Stand-in for the Baidu map SDK keyword-suggestion search. The code only declares a field of
// this type and never searches.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
