/*
 * Expands a LinearLayout to wrap its content and can later shrink it back to the height it had
 * before expanding. expand() records the current measured height the first time, switches the
 * layout to WRAP_CONTENT and posts a CollapseHelperRunnable for half a second later. That runnable
 * records the expanded height and only then marks the helper expanded, so collapse() does nothing
 * until it has run. getHeightDifference() and the runnable share the helper's lock.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CollapseHelper {
	
	int savedHeight = 0;
	int measuredHeight = 0;
	boolean expanded = false;
	ViewGroup layout;
	
	public CollapseHelper(LinearLayout layout){
		this.layout = layout;
	}
	
	public boolean isExpanded(){
		return expanded;
	}

	public void expand(){
		
		if(expanded)return;
		
		// The pre-expansion height is taken only while it is zero, so later cycles keep the first
		// nonzero height measured.
		if(savedHeight==0){
			savedHeight = layout.getMeasuredHeight();
		}

		if(layout instanceof LinearLayout){
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.requestLayout();
			layout.postDelayed(new CollapseHelperRunnable(this), 500); //0.5秒后记录展开后的高度
		}
	}
	
	public void collapse(){
		
		if(!expanded)return;
		
		if(layout instanceof LinearLayout){
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, savedHeight));
			layout.requestLayout();
		}
		
		expanded = false;
	}
	
	public int getHeightDifference(){
		synchronized(this){
			return measuredHeight - savedHeight;
		}
	}
}
