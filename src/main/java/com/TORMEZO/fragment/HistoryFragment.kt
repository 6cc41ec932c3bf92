/*
 * Shows a menu of six history and report cards and hands each tap to the host MainActivity with a
 * fixed numeric code. onCreateView inflates the layout and casts the host, then initView binds
 * every card and registers this fragment as their one click listener. Because of that shared
 * listener, onClick has to tell the cards apart. Five cards go through historyIntent and one
 * through CallIntentWebView.
 */
package com.TORMEZO.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.TORMEZO.R
import com.TORMEZO.activity.MainActivity

class HistoryFragment : Fragment(), View.OnClickListener {

    override fun onClick(v: View?) {
        // Matches the clicked view against the bound card fields; a null or any other view falls
        // through with no action.
        when (v) {
            myWalletTranCard -> {
                mainActivity.historyIntent(104)
            }
            downlineWalletTranCard -> {
                mainActivity.historyIntent(1041)
            }
            complainReportCard -> {
                mainActivity.historyIntent(115)
            }
            my_recharge_historyCard -> {
                mainActivity.historyIntent(105)
            }
            downline_recharge_historyCard -> {
                mainActivity.historyIntent(1051)
            }
            // Unlike the other cards, this one goes through CallIntentWebView rather than
            // historyIntent.
            recharge_profit_reportCard -> {
                mainActivity.CallIntentWebView(144)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Set in onCreateView; reading it or any card field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity

    lateinit var myWalletTranCard: CardView
    lateinit var downlineWalletTranCard: CardView
    lateinit var complainReportCard: CardView
    lateinit var my_recharge_historyCard: CardView
    lateinit var downline_recharge_historyCard: CardView
    lateinit var recharge_profit_reportCard: CardView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        // The cast means only MainActivity can host this fragment; any other host throws
        // ClassCastException when the view is created.
        mainActivity = (activity as MainActivity)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        // Each id must resolve to a CardView in fragment_history, since every card field is
        // declared non-null.
        myWalletTranCard = v.findViewById<CardView>(R.id.my_wallet_tranCard)
        downlineWalletTranCard = v.findViewById<CardView>(R.id.downline_wallet_tranCard)
        complainReportCard = v.findViewById<CardView>(R.id.complain_reportCard)
        my_recharge_historyCard = v.findViewById<CardView>(R.id.my_recharge_historyCard)
        downline_recharge_historyCard = v.findViewById<CardView>(R.id.downline_recharge_historyCard)
        recharge_profit_reportCard = v.findViewById<CardView>(R.id.recharge_profit_reportCard)

        myWalletTranCard.setOnClickListener(this)
        downlineWalletTranCard.setOnClickListener(this)
        complainReportCard.setOnClickListener(this)
        my_recharge_historyCard.setOnClickListener(this)
        downline_recharge_historyCard.setOnClickListener(this)

        recharge_profit_reportCard.setOnClickListener(this)
    }

    companion object {

        /**
         * Takes no arguments and sets no bundle; the fragment gets what it needs from its layout
         * and its host.
         */
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
