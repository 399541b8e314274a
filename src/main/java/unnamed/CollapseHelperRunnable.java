/*
 * Posted by CollapseHelper.expand() to record the expanded layout's height and mark the helper
 * expanded, under the helper's lock.
 */
package unnamed;

class CollapseHelperRunnable implements Runnable {
	final CollapseHelper helper;
	CollapseHelperRunnable(CollapseHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		synchronized (helper) {
			helper.measuredHeight = helper.layout.getMeasuredHeight();
			helper.expanded = true;
		}
	}
}
