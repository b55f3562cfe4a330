/*
 * Animates only item additions in a RecyclerView: each added item grows from 30% to full size over
 * the add duration. Moves, removals and changes are reported finished at once, with no animation.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleItemAnimator extends DefaultItemAnimator {
  public ScaleItemAnimator() {
    // Sets the grow time to 500 ms. animateAdd reads it back through getAddDuration, so changing
    // the value here changes the grow time.
    setAddDuration(500);
  }

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    // The start scale is set on every add, so a recycled view left at another scale still grows
    // from the same size.
    holder.itemView.setScaleX(0.3f);
    holder.itemView.setScaleY(0.3f);
    ViewCompat.animate(holder.itemView)
        .scaleX(1.0f)
        .scaleY(1.0f).setDuration(getAddDuration())
        .setListener(new ViewPropertyAnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(View view) {
            // Tells RecyclerView that this holder's add animation is over once the grow ends.
            dispatchAddFinished(holder);
          }
        }).start();
    return true;
  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    // Returning false means there is nothing pending for runPendingAnimations to run, so the move
    // is reported as finished at once.
    dispatchMoveFinished(holder);
    return false;
  }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder holder) {
    dispatchRemoveFinished(holder);
    return false;
  }

  @Override
  public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
    dispatchChangeFinished(oldHolder, true);
    if (newHolder != null && newHolder != oldHolder) {
      // A change that reuses the same holder is covered by the single dispatch above. The new
      // holder is reported separately only when it is a different object.
      dispatchChangeFinished(newHolder, false);
    }
    return false;
  }
}
