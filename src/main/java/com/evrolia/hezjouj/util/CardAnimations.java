/*
 * Builds and runs the property animations for cards. These include a two-view flip, a score
 * count-up, dealing from the deck icon to a hand, moving a card to the field, collecting to a
 * hand, and an endless pulse. Most builders start their animation themselves and return it so
 * callers can attach end listeners; animateScore instead returns an unstarted animator. Moves use
 * translation offsets computed from the views' current layout positions, so layout must be
 * complete when these run.
 */
package com.evrolia.hezjouj.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.ui.view.FieldView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;

public class CardAnimations {

	/**
	 * Milliseconds for the deal, field and collect translations. Scale steps use a quarter of it
	 * for the deal and half for the field and collect moves, so 300 gives 75 ms and 150 ms. It is
	 * a mutable static, so changing it affects every later animation.
	 */
	public static int duration = 300;

	/**
	 * Runs the first flip half on view1 now and chains the second half on view2 through
	 * FlipEndListener, which swaps their visibility. The returned animator is that second half,
	 * not yet started, so a listener added to it fires when the whole flip is done. Both halves
	 * last 300 ms regardless of duration.
	 */
	public static Animator flipCards(View view1, View view2) {

		final Context context = view1.getContext();

		final Animator animatorSet1 = AnimatorInflater.loadAnimator(context, R.anim.mi_card_flip_left_in);
		animatorSet1.setTarget(view1);
		animatorSet1.setDuration(300L);

		Animator animatorSet2 = AnimatorInflater.loadAnimator(context, R.anim.mi_2_card_flip_left_in);
		animatorSet2.setTarget(view2);
		animatorSet2.setDuration(300L);

		animatorSet1.addListener(new FlipEndListener(view1, view2, animatorSet2));
		animatorSet1.start();

		return animatorSet2;
	}

	/**
	 * Counts the label from start to end over one second, writing the prefix plus the current
	 * integer on each frame. Alpha is forced to 1 first so a faded label shows. The caller must
	 * start the returned animator; for example, 10 to 40 with prefix "Score " shows "Score 10"
	 * through "Score 40".
	 */
	public static Animator animateScore(TextView lblScore, int start, int end, String prefix, boolean isLast) {
		lblScore.setAlpha(1.0F);

		ValueAnimator anim = ValueAnimator.ofObject(new IntEvaluator(), start, end);
		anim.setDuration(1000L);

		anim.addUpdateListener(new ScoreTextUpdater(lblScore, prefix));
		anim.addListener(new IdleAnimListener(isLast));

		return anim;
	}

	/**
	 * Slides the deck icon to the hand while it scales up, flips in two halves and scales back.
	 * SetImageListener replaces the back image with the given face id when the first flip half
	 * ends.
	 */
	public static AnimatorSet dealCard(Context context, SimpleHandView playerHand, ImageView deckIcon, int id) {
		// The target centre is the hand's right edge: icon left 600, width 100 and hand right 500
		// give -(600-500+50) = -150. yOff puts the icon's bottom level with the hand's bottom.
		final int xOff = -(deckIcon.getLeft() - playerHand.getRight() + (deckIcon.getMeasuredWidth() / 2));
		final int yOff = playerHand.getTop() + (playerHand.getHeight() / 1 - deckIcon.getHeight() / 1) - deckIcon.getTop();

		deckIcon.setVisibility(View.VISIBLE);
		deckIcon.setImageResource(R.drawable.s_back);

		final int duration4 = duration / 4;

		final ObjectAnimator xMove = ObjectAnimator.ofFloat(deckIcon, "translationX", 0.0F, xOff);
		xMove.setDuration(duration);

		final ObjectAnimator yMove = ObjectAnimator.ofFloat(deckIcon, "translationY", 0.0F, yOff);
		yMove.setDuration(duration);

		final Animator flipSet1 = AnimatorInflater.loadAnimator(context, R.anim.mi_card_flip_left_in);
		flipSet1.setTarget(deckIcon);

		final Animator flipSet2 = AnimatorInflater.loadAnimator(context, R.anim.mi_2_card_flip_left_in);
		flipSet2.setTarget(deckIcon);

		final ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(deckIcon, "scaleX", 1.2f);
		scaleX1.setDuration(duration4);

		ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(deckIcon, "scaleX", 1f);
		scaleX2.setDuration(duration4);

		ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(deckIcon, "scaleY", 1.2f);
		scaleY1.setDuration(duration4);

		ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(deckIcon, "scaleY", 1f);
		scaleY2.setDuration(duration4);

		final AnimatorSet move = new AnimatorSet();
		move.playTogether(xMove, yMove);

		final AnimatorSet scale1 = new AnimatorSet();
		scale1.playTogether(scaleY1, scaleX1);

		final AnimatorSet scale2 = new AnimatorSet();
		scale2.playTogether(scaleX2, scaleY2);

		final AnimatorSet halfMove = new AnimatorSet();
		// Scale-up, the two flip halves and scale-down run in sequence while the translation runs
		// alongside, so the total time is the longer of the two tracks.
		halfMove.playSequentially(scale1, flipSet1, flipSet2, scale2);

		final AnimatorSet fullMove = new AnimatorSet();
		fullMove.playTogether(move, halfMove);

		fullMove.start();

		// Attached after start(), this listener still fires because the first flip half ends later
		// in the sequence.
		flipSet1.addListener(new SetImageListener(deckIcon, id));

		return fullMove;
	}

	/**
	 * Translates the source so its right edge meets the field's right edge and its top meets the
	 * field's top. At the same time it pops to 1.2 scale and back, over the same total time as the
	 * move.
	 */
	public static AnimatorSet moveCardToField(ImageView source, FieldView table) {
		final int half_duration = duration / 2;

		// Example: source left 400, width 120 and field right 700 give -(400-700+120) = 180, so
		// the right edge ends at 700.
		final int xOff = -(source.getLeft() - table.getRight() + (source.getMeasuredWidth() / 1));
		final int yOff = -source.getTop() + table.getTop();

		final ObjectAnimator xMove = ObjectAnimator.ofFloat(source, "translationX", 0.0F, xOff);
		xMove.setDuration(duration);

		final ObjectAnimator yMove = ObjectAnimator.ofFloat(source, "translationY", 0.0F, yOff);
		yMove.setDuration(duration);

		final ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(source, "scaleX", 1.2f);
		scaleX1.setDuration(half_duration);

		final ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(source, "scaleY", 1.2f);
		scaleY1.setDuration(half_duration);

		final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(source, "scaleX", 1f);
		scaleX2.setDuration(half_duration);

		final ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(source, "scaleY", 1f);
		scaleY2.setDuration(half_duration);

		final AnimatorSet move = new AnimatorSet();
		move.playTogether(xMove, yMove);

		final AnimatorSet scale1 = new AnimatorSet();
		scale1.playTogether(scaleY1, scaleX1);

		final AnimatorSet scale2 = new AnimatorSet();
		scale2.playTogether(scaleX2, scaleY2);

		final AnimatorSet scale = new AnimatorSet();
		scale.playSequentially(scale1, scale2);

		final AnimatorSet fullMove = new AnimatorSet();
		fullMove.playTogether(move, scale);

		fullMove.start();
		return fullMove;
	}

	/**
	 * Scales the view between 0.98 and 1.01 in one-second swings that reverse and repeat
	 * indefinitely. The animator is not returned, so callers cannot stop it through this method.
	 */
	public static void pulse(View view) {

		final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat("scaleX", 0.98f, 1.01f),
				PropertyValuesHolder.ofFloat("scaleY", 0.98f, 1.01f));

		pulseAnimator.setDuration(1000L);
		pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
		pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
		pulseAnimator.start();
	}

	/**
	 * Shows the waste icon face down and moves it so its centre reaches the hand's right edge and
	 * its top meets the hand's top. It pops to 1.2 scale and back during the move.
	 */
	public static AnimatorSet collectCard(Context context, SimpleHandView playerHand, ImageView wasteIcon, int id) {
		final int xOff = -(wasteIcon.getLeft() - playerHand.getRight() + (wasteIcon.getMeasuredWidth() / 2));
		final int yOff = playerHand.getTop() - wasteIcon.getTop();

		wasteIcon.setVisibility(View.VISIBLE);
		wasteIcon.setImageResource(R.drawable.s_back);

		final int duration2 = duration / 2;

		final ObjectAnimator xMove = ObjectAnimator.ofFloat(wasteIcon, "translationX", 0.0F, xOff);
		xMove.setDuration(duration);

		final ObjectAnimator yMove = ObjectAnimator.ofFloat(wasteIcon, "translationY", 0.0F, yOff);
		yMove.setDuration(duration);

		final ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(wasteIcon, "scaleX", 1.2f);
		scaleX1.setDuration(duration2);

		final ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(wasteIcon, "scaleX", 1f);
		scaleX2.setDuration(duration2);

		final ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(wasteIcon, "scaleY", 1.2f);
		scaleY1.setDuration(duration2);

		final ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(wasteIcon, "scaleY", 1f);
		scaleY2.setDuration(duration2);

		final AnimatorSet move = new AnimatorSet();
		move.playTogether(xMove, yMove);

		final AnimatorSet scale1 = new AnimatorSet();
		scale1.playTogether(scaleY1, scaleX1);

		final AnimatorSet scale2 = new AnimatorSet();
		scale2.playTogether(scaleX2, scaleY2);

		final AnimatorSet scale = new AnimatorSet();
		scale.playSequentially(scale1, scale2);

		final AnimatorSet collectSet = new AnimatorSet();
		collectSet.playTogether(move, scale);

		collectSet.start();

		return collectSet;
	}
}
