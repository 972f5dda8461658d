/*
 * Shows the chat screen for one ticket, whose id comes from the fragment arguments and is handed
 * to the view model factory. Four view model streams drive the UI: the message list, the toolbar
 * title, the send button state and the unread badge. The setup methods, run after the observers
 * are attached, wire the toolbar, list, send button and theme-styled input bar. Each input change
 * is pushed to the view model, and sending clears the field. Pause and resume are forwarded to the
 * view model, and the list's scroll observer is registered on view creation and removed on view
 * destruction.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Ticket

internal class ChatFragment : ShakeBaseFragment(R.layout.shake_sdk_chat_screen_fragment) {

    companion object

    private var viewModel: ChatViewModel? = null
    private val adapter = ChatAdapter()
    private var scrollObserver: ScrollToLatestObserver? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key yields an empty id rather than null, so the factory
        // always receives a string.
        val ticketId = arguments?.getString("ticketId").orEmpty()
        val factory = ViewModelFactories.create(ticketId)

        // Scoped to this fragment, so the same view model instance survives view recreation and
        // configuration changes; the factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, factory)[ChatViewModel::class.java]

        // Observing with the view lifecycle removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel?.uiState?.observe(viewLifecycleOwner, ::setupUi)
        viewModel?.ticket?.observe(viewLifecycleOwner, ::setupTitle)
        viewModel?.sendEnabled?.observe(viewLifecycleOwner, ::enableSendButton)
        viewModel?.unreadBadge?.observe(viewLifecycleOwner, ::showUnreadBadge)

        setupToolbar()
        setupRecyclerView()
        setupSendButton()
        setupInputBar()
    }

    override fun onPause() {
        super.onPause()

        viewModel?.onPaused()
    }

    override fun onResume() {
        super.onResume()

        viewModel?.onResumed()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so the observer must be detached
        // here or it would keep the old RecyclerView reachable.
        scrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
        super.onDestroyView()
    }

    private fun setupUi(ui: ShakeUi) {
        adapter.submitList(ui.items)
    }

    private fun setupTitle(ticket: Ticket) {
        view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
            ?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)?.text = ticket.title
    }

    /**
     * A disabled button is dimmed to 30% opacity as well as made unclickable.
     */
    private fun enableSendButton(enabled: Boolean) {
        view?.findViewById<ImageButton>(R.id.shake_sdk_send_message_button)?.apply {
            if (enabled) {
                alpha = 1f
                isEnabled = true
            } else {
                alpha = 0.3f
                isEnabled = false
            }
        }
    }

    private fun showUnreadBadge(value: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val badge = toolbarRoot?.findViewById<ImageView>(R.id.shake_sdk_toolbar_badge)

        if (value) {
            badge?.visibility = View.VISIBLE
        } else {
            badge?.visibility = View.GONE
        }
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    /**
     * Returning true marks the menu click as handled.
     */
    private fun onCloseClicked(item: MenuItem): Boolean {
        closeChat()
        return true
    }

    private fun setupToolbar() {
        val toolbar = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
            ?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)

        // With no attached context this assigns null, leaving the toolbar without a navigation
        // icon.
        toolbar?.navigationIcon = context?.let {
            f1.a_2.getDrawable(
                it,
                R.drawable.shake_sdk_ic_back
            )
        }

        toolbar?.setNavigationOnClickListener(this::onBackClicked)

        toolbar?.menu?.findItem(R.id.shake_sdk_action_close)?.setOnMenuItemClickListener {
            onCloseClicked(it)
        }
    }

    private fun setupRecyclerView() {
        // Stacking from the end keeps a short chat pinned to the bottom, next to the input bar.
        val layoutManager = LinearLayoutManager(context).apply {
            reverseLayout = false
            stackFromEnd = true
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.shake_sdk_chat_screen_recyclerview)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // Created after the adapter is attached; the reference is kept only so onDestroyView can
        // unregister it.
        scrollObserver = ScrollToLatestObserver(recyclerView, this).also {
            adapter.registerAdapterDataObserver(it)
        }
    }

    private fun setupSendButton() {
        val sendButton = view?.findViewById<ImageButton>(R.id.shake_sdk_send_message_button)
        val messageInput = view?.findViewById<EditText>(R.id.shake_sdk_send_message_input)

        // Each theme colour falls back to transparent when the theme loader returns null.
        sendButton?.setColorFilter(
            themeLoader()?.accentTextColor ?: Color.TRANSPARENT,
            PorterDuff.Mode.SRC_IN
        )

        sendButton?.backgroundTintList = ColorStateList.valueOf(
            themeLoader()?.accentColor ?: Color.TRANSPARENT,
        )

        // Clearing the input after sending fires the text watcher, so the view model also receives
        // the now-empty text.
        sendButton?.bindDebounceClick {
            viewModel?.sendMessage()
            messageInput?.setText("")
        }
    }

    private fun setupInputBar() {
        val inputMessageBg = view?.findViewById<MaterialCardView>(R.id.shake_sdk_input_message_bg)

        inputMessageBg?.setCardBackgroundColor(
            themeLoader()?.secondaryBackgroundColor ?: Color.TRANSPARENT,
        )
        // Radius and elevation default to 0 when no theme is available.
        inputMessageBg?.radius = themeLoader()?.borderRadius ?: 0f
        inputMessageBg?.elevation = themeLoader()?.elevation ?: 0f

        val messageInput = view?.findViewById<EditText>(R.id.shake_sdk_send_message_input)

        // The full current text, not just the changed range, is reported on every change.
        messageInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel?.onInputChanged(s.toString())
            }
        })

        // Runs after the watcher is attached, so the view model receives the initial empty input
        // state.
        messageInput?.setText("")
    }

    // Moves the list to the last item whenever new items are inserted
    private class ScrollToLatestObserver(
        private val view: RecyclerView?,
        private val fragment: ChatFragment
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // The index is read after the insert, e.g. 4 when the adapter now holds 5 items.
            view?.a0(fragment.adapter.itemCount - 1)
        }
    }
}
