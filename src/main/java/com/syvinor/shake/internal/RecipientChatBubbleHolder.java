/*
 * Shows a recipient's chat bubble. The constructor finds the card, text and time views and colors
 * the card from the theme. bind then fills in the text and time from the component stored by
 * setComponent and reshapes the card's corners. setComponent must run before bind, because bind
 * reads the component through getComponent.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.syvinor.shake.R;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

public final class RecipientChatBubbleHolder extends ChatBubbleHolder {
    private final MaterialCardView bubbleCard;
    public ChatBubbleComponent component;
    private final TextView textView;
    private final TextView timeView;

    public RecipientChatBubbleHolder(View itemView) {
        super(itemView);
        View bgView = itemView.findViewById(R.id.shake_sdk_chat_bubble_recipient_bg);
        this.bubbleCard = (MaterialCardView) bgView;
        View textViewFound = itemView.findViewById(R.id.shake_sdk_chat_bubble_recipient_text);
        this.textView = (TextView) textViewFound;
        View timeViewFound = itemView.findViewById(R.id.shake_sdk_chat_bubble_recipient_time);
        this.timeView = (TextView) timeViewFound;
        ShakeThemeLoader themeLoader = getThemeLoader();
        // With no theme loader the color is 0, which as an ARGB int is fully transparent.
        this.bubbleCard.setCardBackgroundColor(themeLoader != null ? themeLoader.getSecondaryBackgroundColor() : 0);
    }

    public final void setComponent(ChatBubbleComponent component) {
        this.component = component;
    }

    /**
     * Has no fallback: when no component has been set it calls y9.l_2.l with the field name and
     * otherwise ends in throw null, a NullPointerException, so it never returns null.
     */
    public final ChatBubbleComponent getComponent() {
        ChatBubbleComponent component = this.component;
        if (component != null) {
            return component;
        }
        y9.l_2.l("component");
        throw null;
    }

    @Override
    public void bind() {
        float borderRadius;
        float topLeftRadius;
        this.textView.setText(getComponent().getText());
        this.timeView.setText(DateFormatter.formatTime(getComponent().getTimestamp()));
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the time view from layout so
        // it takes no space.
        if (getComponent().isTimeVisible()) {
            this.timeView.setVisibility(0);
        } else {
            this.timeView.setVisibility(8);
        }
        ShakeThemeLoader themeLoader = getThemeLoader();
        if (themeLoader != null) {
            borderRadius = themeLoader.getBorderRadius();
        } else {
            borderRadius = 0.0f;
        }
        // Only the first bubble in a group keeps the theme radius on this corner: with a radius of
        // 12 it gets 12, and later bubbles get 0.
        if (getComponent().isFirstInGroup()) {
            topLeftRadius = borderRadius;
        } else {
            topLeftRadius = 0.0f;
        }
        // Rounded corners everywhere except bottom-left; top-left depends on the component
        T4.i_2.a_2 builder = this.bubbleCard.getShapeAppearanceModel().e();
        float topLeftSize = T4.i_2.a_2.b(builder.a = Ja.d_2.r(0));
        if (topLeftSize != -1.0F) {
            builder.e = new T4.a_2(topLeftSize);
        }
        // Each unconditional assignment after an if replaces whatever the if stored. The final e,
        // f, g and h are therefore topLeftRadius, borderRadius, borderRadius and 0, whatever sizes
        // were computed.
        builder.e = new T4.a_2(topLeftRadius);
        float topRightSize = T4.i_2.a_2.b(builder.b = Ja.d_2.r(0));
        if (topRightSize != -1.0F) {
            builder.f = new T4.a_2(topRightSize);
        }
        builder.f = new T4.a_2(borderRadius);
        float bottomRightSize = T4.i_2.a_2.b(builder.c = Ja.d_2.r(0));
        if (bottomRightSize != -1.0F) {
            builder.g = new T4.a_2(bottomRightSize);
        }
        builder.g = new T4.a_2(borderRadius);
        float bottomLeftSize = T4.i_2.a_2.b(builder.d = Ja.d_2.r(0));
        if (bottomLeftSize != -1.0F) {
            builder.h = new T4.a_2(bottomLeftSize);
        }
        builder.h = new T4.a_2(0.0F);
        this.bubbleCard.setShapeAppearanceModel(builder.a());
    }
}
