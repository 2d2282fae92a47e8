package com.evrolia.hezjouj.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.al;
import com.a.a.aq;
import com.a.a.v;
import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.ui.view.FieldView;
import com.evrolia.hezjouj.ui.view.SimpleHandView;

public class CardAnimations {

	public static int duration = 300;

	public static com.a.a.a flipCards(View view1, View view2) {

		final Context context = view1.getContext();

		final com.a.a.a animatorSet1 = com.a.a.c.a(context, R.anim.mi_card_flip_left_in);
		animatorSet1.a(view1);
		animatorSet1.a(300L);

		com.a.a.a animatorSet2 = com.a.a.c.a(context, R.anim.mi_2_card_flip_left_in);
		animatorSet2.a(view2);
		animatorSet2.a(300L);

		animatorSet1.a(new FlipEndListener(view1, view2, animatorSet2));
		animatorSet1.a();

		return animatorSet2;
	}

	public static com.a.a.a animateScore(TextView lblScore, int start, int end, String prefix, boolean isLast) {
		lblScore.setAlpha(1.0F);

		aq anim = aq.a(new com.a.a.o(), new Object[]{Integer.valueOf(start), Integer.valueOf(end)});
		anim.c(1000L);

		anim.a(new ScoreTextUpdater(lblScore, prefix));
		anim.a(new IdleAnimListener(isLast));

		return anim;
	}

	public static com.a.a.e dealCard(Context context, SimpleHandView playerHand, ImageView deckIcon, int id) {
		final int xOff = -(deckIcon.getLeft() - playerHand.getRight() + (deckIcon.getMeasuredWidth() / 2));
		final int yOff = playerHand.getTop() + (playerHand.getHeight() / 1 - deckIcon.getHeight() / 1) - deckIcon.getTop();

		deckIcon.setVisibility(View.VISIBLE);
		deckIcon.setImageResource(R.drawable.s_back);

		final int duration4 = duration / 4;

		final v xMove = v.a(deckIcon, "translationX", new float[]{0.0F, xOff});
		xMove.b((long) duration);

		final v yMove = v.a(deckIcon, "translationY", new float[]{0.0F, yOff});
		yMove.b((long) duration);

		final com.a.a.a flipSet1 = com.a.a.c.a(context, R.anim.mi_card_flip_left_in);
		flipSet1.a(deckIcon);

		final com.a.a.a flipSet2 = com.a.a.c.a(context, R.anim.mi_2_card_flip_left_in);
		flipSet2.a(deckIcon);

		final v scaleX1 = v.a(deckIcon, "scaleX", new float[]{1.2f});
		scaleX1.b((long) duration4);

		v scaleX2 = v.a(deckIcon, "scaleX", new float[]{1f});
		scaleX2.b((long) duration4);

		v scaleY1 = v.a(deckIcon, "scaleY", new float[]{1.2f});
		scaleY1.b((long) duration4);

		v scaleY2 = v.a(deckIcon, "scaleY", new float[]{1f});
		scaleY2.b((long) duration4);

		final com.a.a.e move = new com.a.a.e();
		move.a(xMove, yMove);

		final com.a.a.e scale1 = new com.a.a.e();
		scale1.a(scaleY1, scaleX1);

		final com.a.a.e scale2 = new com.a.a.e();
		scale2.a(scaleX2, scaleY2);

		final com.a.a.e halfMove = new com.a.a.e();
		halfMove.b(scale1, flipSet1, flipSet2, scale2);

		final com.a.a.e fullMove = new com.a.a.e();
		fullMove.a(move, halfMove);

		fullMove.a();

		flipSet1.a(new SetImageListener(deckIcon, id));

		return fullMove;
	}

	public static com.a.a.e moveCardToField(ImageView source, FieldView table) {
		final int half_duration = duration / 2;

		final int xOff = -(source.getLeft() - table.getRight() + (source.getMeasuredWidth() / 1));
		final int yOff = -source.getTop() + table.getTop();

		final v xMove = v.a(source, "translationX", new float[]{0.0F, xOff});
		xMove.b((long) duration);

		final v yMove = v.a(source, "translationY", new float[]{0.0F, yOff});
		yMove.b((long) duration);

		final v scaleX1 = v.a(source, "scaleX", new float[]{1.2f});
		scaleX1.b((long) half_duration);

		final v scaleY1 = v.a(source, "scaleY", new float[]{1.2f});
		scaleY1.b((long) half_duration);

		final v scaleX2 = v.a(source, "scaleX", new float[]{1f});
		scaleX2.b((long) half_duration);

		final v scaleY2 = v.a(source, "scaleY", new float[]{1f});
		scaleY2.b((long) half_duration);

		final com.a.a.e move = new com.a.a.e();
		move.a(xMove, yMove);

		final com.a.a.e scale1 = new com.a.a.e();
		scale1.a(scaleY1, scaleX1);

		final com.a.a.e scale2 = new com.a.a.e();
		scale2.a(scaleX2, scaleY2);

		final com.a.a.e scale = new com.a.a.e();
		scale.b(scale1, scale2);

		final com.a.a.e fullMove = new com.a.a.e();
		fullMove.a(move, scale);

		fullMove.a();
		return fullMove;
	}

	public static void pulse(View view) {

		final v pulseAnimator = v.a(view, new al[]{
				al.a("scaleX", new float[]{0.98f, 1.01f}),
				al.a("scaleY", new float[]{0.98f, 1.01f})});

		pulseAnimator.b(1000L);
		pulseAnimator.a(-1);
		pulseAnimator.b(2);
		pulseAnimator.a();
	}

	public static com.a.a.e collectCard(Context context, SimpleHandView playerHand, ImageView wasteIcon, int id) {
		final int xOff = -(wasteIcon.getLeft() - playerHand.getRight() + (wasteIcon.getMeasuredWidth() / 2));
		final int yOff = playerHand.getTop() - wasteIcon.getTop();

		wasteIcon.setVisibility(View.VISIBLE);
		wasteIcon.setImageResource(R.drawable.s_back);

		final int duration2 = duration / 2;

		final v xMove = v.a(wasteIcon, "translationX", new float[]{0.0F, xOff});
		xMove.b((long) duration);

		final v yMove = v.a(wasteIcon, "translationY", new float[]{0.0F, yOff});
		yMove.b((long) duration);

		final v scaleX1 = v.a(wasteIcon, "scaleX", new float[]{1.2f});
		scaleX1.b((long) duration2);

		final v scaleX2 = v.a(wasteIcon, "scaleX", new float[]{1f});
		scaleX2.b((long) duration2);

		final v scaleY1 = v.a(wasteIcon, "scaleY", new float[]{1.2f});
		scaleY1.b((long) duration2);

		final v scaleY2 = v.a(wasteIcon, "scaleY", new float[]{1f});
		scaleY2.b((long) duration2);

		final com.a.a.e move = new com.a.a.e();
		move.a(xMove, yMove);

		final com.a.a.e scale1 = new com.a.a.e();
		scale1.a(scaleY1, scaleX1);

		final com.a.a.e scale2 = new com.a.a.e();
		scale2.a(scaleX2, scaleY2);

		final com.a.a.e scale = new com.a.a.e();
		scale.b(scale1, scale2);

		final com.a.a.e collectSet = new com.a.a.e();
		collectSet.a(move, scale);

		collectSet.a();

		return collectSet;
	}
}
