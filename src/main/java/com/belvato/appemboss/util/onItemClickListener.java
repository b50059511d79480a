/*
 * Single-method callback that reports a grid cell by its position.
 */
package com.belvato.appemboss.util;

/**
 * Told which grid cell was tapped.
 */
public interface onItemClickListener {
    void itemClickedOption(int position);
}
