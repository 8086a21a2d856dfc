/*
 * Declares an empty class with no fields or methods.
 */
package com.gr.fragment;

public class UserBaseInfoDetailFragment {
}
