/*
 * Menu entry with an optional icon, an Int title and a divider flag that defaults to false.
 */
package com.veldato.coco.mvvm.data.model

data class NavigationMenuItemMVVM(val icon: Int?, val title: Int, val isDivider: Boolean = false)
