package bottombar

/**
 * Set on a ReadableBottomBar to hear of tab changes; the bar's tab click hands it the selection.
 */
interface ItemSelectListener
