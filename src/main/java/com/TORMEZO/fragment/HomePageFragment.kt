/*
 * Builds the home dashboard screen. After inflating its views it checks the network, then sends
 * one dashboard request; the reply fills the service grids, the banner slider, the shared operator
 * and circle lists, and a one-time notice popup. Control runs onCreateView → initView →
 * checkConnection → callAPIDashboard, and the async callback then drives handleService, setBanner
 * and ShowNoticeBoardPopup. Tapping a grid item goes through getAdapter's listener to
 * handleServiceClick, which maps an integer to a target activity and a "Frag_Type" extra. State is
 * shared with MainActivity (progress dialog, preferences, notice flag) and with AppController's
 * static fields.
 */
package com.TORMEZO.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.TORMEZO.R
import com.TORMEZO.activity.DMRActivity
import com.TORMEZO.activity.MainActivity
import com.TORMEZO.activity.RechargeActivity
import com.TORMEZO.activity.UnderConstractionActivity
import com.TORMEZO.activity.WebViewActivity
import com.TORMEZO.adapter.AdapterRecyclerActiveService
import com.TORMEZO.adapter.MainSliderAdapter
import com.TORMEZO.adapter.PicassoImageLoadingService
import com.TORMEZO.controller.AppController
import com.TORMEZO.utils.Utitlity
import com.TORMEZO.web_service.APIService
import com.TORMEZO.web_service.RetrofitBuilder
import com.TORMEZO.web_service.model.GetDashboardResponseBean
import com.squareup.picasso.Picasso

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ss.com.bannerslider.Slider

/**
 * Every lateinit field below is assigned in onCreateView or initView; reading any of them before
 * that throws UninitializedPropertyAccessException.
 */
class HomePageFragment : Fragment(), View.OnClickListener {
    lateinit var mainActivity: MainActivity
    /**
     * The four grids map to sections in handleService: recyclerViewMenu takes Recharge & Bill
     * Payments, recyclerVFinianceSr takes Financial Services, recyclerVCitizon takes Citizen
     * Services and recyclerTravel takes Travel Services.
     */
    lateinit var recyclerViewMenu: RecyclerView
    lateinit var recyclerVCitizon: RecyclerView
    lateinit var recyclerTravel: RecyclerView
    lateinit var recyclerVFinianceSr: RecyclerView
    lateinit var imgFundTransfer: ImageView
    lateinit var imgFundRequest: ImageView
    lateinit var imgPassBook: ImageView
    /**
     * Each card wraps one section grid, and handleService hides it when its section ends up with
     * no recognised service.
     */
    lateinit var cardRecharge: CardView
    lateinit var cardCitizen: CardView
    lateinit var cardFinancial: CardView
    lateinit var cardTravel: CardView
    /**
     * setBanner hides this card when the reply carries no banners.
     */
    lateinit var card_banner: CardView
    lateinit var slider: Slider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // The fragment must be hosted by MainActivity, or this cast throws ClassCastException. It
        // must happen before initView, because initView already reads prefManager and sets the
        // title through it.
        mainActivity = activity as MainActivity

        // initView has to run before checkConnection, because the API callback writes into the
        // grids, cards and slider that initView looks up.
        initView(view)
        checkConnection()

        return view
    }

    companion object {

        //newInstance constructor for creating the fragment
        fun newInstance(): HomePageFragment {
            // Takes no arguments Bundle; the fragment's state comes entirely from preferences and
            // the dashboard reply.
            return HomePageFragment()
        }
    }

    private fun initView(view: View) {
        recyclerViewMenu = view.findViewById(R.id.recyclerViewMenu)
        recyclerVFinianceSr = view.findViewById(R.id.recyclerFinanceServices)
        recyclerVCitizon = view.findViewById(R.id.recyclerCitizenSer)
        recyclerTravel = view.findViewById(R.id.recyclerTravel)
        card_banner = view.findViewById(R.id.card_banner)
        slider = view.findViewById(R.id.banner_slider111)
        // Copies the stored login ID and password into AppController's static fields each time the
        // view is created. callAPIDashboard reads the same preference keys directly rather than
        // these fields.
        AppController.loginId = mainActivity.prefManager.getString("userID_")
        AppController.loginPassword = mainActivity.prefManager.getString("password_")
        mainActivity.title = "Home"

        imgFundTransfer = view.findViewById(R.id.img_fundTransfer)
        imgFundRequest = view.findViewById(R.id.img_addFundRequest)
        imgPassBook = view.findViewById(R.id.img_passbook)

        // Each number is handed unchanged to MainActivity, which decides which screen it opens.
        imgFundTransfer.setOnClickListener {
            mainActivity.fundRequestIntent(108)
        }
        imgFundRequest.setOnClickListener {
            mainActivity.fundRequestIntent(106)
        }
        imgPassBook.setOnClickListener {
            mainActivity.historyIntent(104)
        }

        // The cards are only looked up here; their visibility changes later, in handleService,
        // once the reply arrives.
        cardRecharge = view.findViewById(R.id.card_sr_recharge)
        cardCitizen = view.findViewById(R.id.card_sr_Citizen)
        cardFinancial = view.findViewById(R.id.card_sr_FinancialService)
        cardTravel = view.findViewById(R.id.card_sr_travel)
    }

    /**
     * Every click in this fragment is wired through lambdas or the adapter callback, and this
     * override has an empty body.
     */
    override fun onClick(v: View?) {

    }

    /**
     * Retry dismisses the dialog and calls this method again, so each retry either starts the
     * request or shows a fresh dialog, with no limit on attempts.
     */
    private fun checkConnection() {
        if (Utitlity.CheckNetworkConnection(context)) { //yaha hum karenge API call
            callAPIDashboard()
        } else {
            val popup = Dialog(context)
            popup.setContentView(R.layout.offline_dialog)
            popup.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.window.setBackgroundDrawableResource(android.R.color.transparent)
            popup.window.setGravity(Gravity.CENTER)

            // Back and outside touches are both disabled, so the dialog can close only through
            // Retry or Cancel.
            popup.setCanceledOnTouchOutside(false)
            popup.setCancelable(false)
            popup.show()

            // The views are looked up after show() in the content set on the dialog above.
            val retryTv = popup.findViewById<TextView>(R.id.retryTv)
            val cancelTv = popup.findViewById<TextView>(R.id.cancelTv)

            retryTv.setOnClickListener {
                popup.dismiss()
                checkConnection()
            }
            cancelTv.setOnClickListener {
                popup.dismiss()
                // finish ends the whole hosting activity, not just this fragment. The !! requires
                // the fragment to still be attached when Cancel is tapped.
                activity!!.finish() //Close app.
            }

        }
    }

    /**
     * Sends one dashboard request and handles the reply asynchronously in Retrofit's callback. The
     * try covers only building and enqueuing the call; the callback bodies run later and outside
     * it.
     */
    private fun callAPIDashboard() {
        try {
            // The progress dialog is shown here and dismissed first thing in both onFailure and
            // onResponse, so every enqueued call closes it.
            mainActivity.progressDialog.show()
            val hashMap = HashMap<String, String>()
            val jsonObject = JSONObject()

            // The request travels as a JSON string in the single form field RequestJson, carrying
            // ActionName, the stored password and login ID, and the reseller number from
            // AppController.
            jsonObject.put("ActionName", "GetImportantData")
            jsonObject.put("LoginPassword", mainActivity.prefManager.getString("password_"))
            jsonObject.put("LoginID", mainActivity.prefManager.getString("userID_"))
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo)
            hashMap["RequestJson"] = jsonObject.toString()

            val apiService: APIService = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java)
            apiService.getDashboard(hashMap)
                    .enqueue(object : Callback<GetDashboardResponseBean> {
                        override fun onFailure(call: Call<GetDashboardResponseBean>, t: Throwable) {
                            mainActivity.progressDialog.dismiss()
                            // The isAdded check keeps a detached fragment, whose activity is null,
                            // from trying to show the snackbar.
                            if (isAdded) Utitlity.getInstance().showSnackBar(t.message, activity)
                        }

                        override fun onResponse(call: Call<GetDashboardResponseBean>, response: Response<GetDashboardResponseBean>) {
                            mainActivity.progressDialog.dismiss()
                            // A screen left before the reply came has no activity to show it in.
                            if (!isAdded) return

                            // A null body, as Retrofit gives for a non-2xx reply, ends the
                            // callback silently once the dialog is dismissed.
                            if (response.body() != null) {
                                // A statusCode of "0", compared ignoring case, counts as success.
                                // Any other value shows the server's message in a snackbar.
                                if (response.body()!!.statusCode.equals("0", true)) {

                                    // Only the first element of data is read; a non-null data list
                                    // is expected to hold at least one item.
                                    if (response.body()!!.data != null) {
                                        // handleService is skipped for a null or empty service
                                        // list, so all four section cards keep the visibility set
                                        // in the layout in that case.
                                        if (response.body()!!.data[0].serviceTypeArray != null) {
                                            if (response.body()!!.data[0].serviceTypeArray.size > 0) {
                                                handleService(response.body()!!.data[0].serviceTypeArray)
                                            }
                                        }
                                        if (response.body()!!.data[0].operatorArray != null) {
                                            if (response.body()!!.data[0].operatorArray.size > 0) {
                                                // The shared lists are cleared and refilled only
                                                // when the reply has entries. An empty or missing
                                                // array leaves their previous contents in place for
                                                // other screens.
                                                AppController.operatorList.clear()
                                                AppController.operatorList.addAll(response.body()!!.data[0].operatorArray)
                                            }

                                        }
                                        if (response.body()!!.data[0].circleArray != null) {
                                            if (response.body()!!.data[0].circleArray.size > 0) {
                                                AppController.circleList.clear()
                                                AppController.circleList.addAll(response.body()!!.data[0].circleArray)
                                            }

                                        }
                                        // Called even for a null or empty banner list, which
                                        // setBanner turns into hiding the banner card.
                                        setBanner(response.body()!!.data[0].bannerArray)

                                        // The flag is cleared after the first successful reply,
                                        // whether or not any notice was shown. Later recreations
                                        // of this fragment in the same MainActivity therefore skip
                                        // the popup.
                                        if (mainActivity.NoticePopup) {
                                            ShowNoticeBoardPopup(response.body()!!.data[0].noticBoardArray)
                                            mainActivity.NoticePopup = false
                                        }
                                    }

                                } else {
                                    Utitlity.getInstance().showSnackBar(response.body()!!.message, activity)
                                }
                            }

                        }

                    })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows only the first notice in the list; an empty list shows nothing.
     */
    private fun ShowNoticeBoardPopup(noticBoardArray: List<GetDashboardResponseBean.DataBean.NoticBoardArrayBean>) {
        if (noticBoardArray.size > 0) {
            val popup = Dialog(activity)
            popup.setContentView(R.layout.notice_board_layout)
            popup.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.window.setBackgroundDrawableResource(android.R.color.transparent)
            popup.window.setGravity(Gravity.CENTER)
            // As with the offline dialog, back and outside touches are disabled, so only OK closes
            // it.
            popup.setCanceledOnTouchOutside(false)
            popup.setCancelable(false)
            popup.show()

            val backgoroundIv = popup.findViewById<ImageView>(R.id.backgoroundIv)
            val backgroundView = popup.findViewById<View>(R.id.backgroundView)
            val text = popup.findViewById<TextView>(R.id.textTv)
            val ok = popup.findViewById<TextView>(R.id.okTv)

            ok.setOnClickListener {
                popup.dismiss()
            }

            // description is parsed as HTML, so tags in it become formatting in the TextView.
            text.text = Html.fromHtml(noticBoardArray[0].description)

            // A background image takes priority over a background colour. When both are empty, the
            // image and plain views keep the visibility set in the layout.
            if (!TextUtils.isEmpty(noticBoardArray[0].backgroundImage)) {
                backgoroundIv.visibility = View.VISIBLE
                backgroundView.visibility = View.GONE
                try {
                    // backgroundImage is treated as a path appended to a fixed base address. The
                    // same drawable serves as placeholder and error image, so a failed load looks
                    // like the default card.
                    Picasso.get().load("http://dashboard.example/" + noticBoardArray[0].backgroundImage).placeholder(R.drawable.card_background_img)
                            .error(R.drawable.card_background_img).into(backgoroundIv)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (!TextUtils.isEmpty(noticBoardArray[0].backgroundColor)) {
                backgoroundIv.visibility = View.GONE
                backgroundView.visibility = View.VISIBLE
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else; this call sits outside the try used
                // for the image branch.
                backgroundView.setBackgroundColor(Color.parseColor(noticBoardArray[0].backgroundColor))
            }
        }
    }


    /**
     * Each of the four grids gets a three-column GridLayoutManager before any adapter is set,
     * whether or not its section ends up with items.
     */
    fun handleService(serviceTypeArray: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>?) {

        recyclerViewMenu.setHasFixedSize(true)
        recyclerViewMenu.layoutManager = GridLayoutManager(context, 3)

        recyclerTravel.setHasFixedSize(true)
        recyclerTravel.layoutManager = GridLayoutManager(context, 3)

        recyclerVCitizon.setHasFixedSize(true)
        recyclerVCitizon.layoutManager = GridLayoutManager(context, 3)

        recyclerVFinianceSr.setHasFixedSize(true)
        recyclerVFinianceSr.layoutManager = GridLayoutManager(context, 3)

        // Sections are processed in this array's order. Each name must match the server's
        // sectionType text, compared ignoring case.
        val sections = arrayOf("Travel Services", "Citizen Services", "Recharge & Bill Payments", "Financial Services")

        if (serviceTypeArray != null) {
            if (serviceTypeArray.size > 0) {
                for (m in sections.indices) {
                    val serviceNames = ArrayList<String>()
                    val serviceIcons = ArrayList<Int>()
                    val activeServices = ArrayList<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>()
                    // This inner pass keeps only services of the current section whose
                    // serviceTypeID is "1" to "24". For example, entries ("Travel Services","18")
                    // and ("travel services","99") yield one Bus item, because "99" matches no
                    // branch and is dropped.
                    for (j in serviceTypeArray.indices) {
                        if (sections[m].equals(serviceTypeArray.get(j).sectionType, true)) {

                            // serviceIcons and activeServices grow together in every branch, so
                            // icon i always belongs to service i when the adapter pairs them by
                            // position.
                            if (serviceTypeArray.get(j).serviceTypeID.equals("1", true)) {
                                serviceIcons.add(R.drawable.icon_mobileprepaid)
                                serviceNames.add("Mobile_Prepaid")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("2", true)) {
                                serviceIcons.add(R.drawable.icon_postpaid)
                                serviceNames.add("Mobile Postpaid")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("3", true)) {
                                serviceIcons.add(R.drawable.icon_dth)
                                serviceNames.add("DTH")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("4", true)) {
                                serviceIcons.add(R.drawable.icon_datacardprepaid)
                                serviceNames.add("Datacard Prepaid")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("5", true)) {
                                serviceIcons.add(R.drawable.icon_landline)
                                serviceNames.add("Landline")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("6", true)) {
                                serviceIcons.add(R.drawable.icon_electricity)
                                serviceNames.add("Electricity")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("7", true)) {
                                serviceIcons.add(R.drawable.icon_gas)
                                serviceNames.add("GAS")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("8", true)) {
                                serviceIcons.add(R.drawable.icon_nsurance)
                                serviceNames.add("Insurance")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("9", true)) {
                                serviceIcons.add(R.drawable.icon_offline)
                                serviceNames.add("Offline")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("10", true)) {
                                serviceIcons.add(R.drawable.icon_datapostpaid)
                                serviceNames.add("Datacard Postpaid")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("11", true)) {
                                serviceIcons.add(R.drawable.icon_water)
                                serviceNames.add("Water")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("12", true)) {
                                serviceIcons.add(R.drawable.icon_broadban)
                                serviceNames.add("Broadband")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("13", true)) {
                                serviceIcons.add(R.drawable.icon_dmt)
                                serviceNames.add("Domestic Money Transfer")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("14", true)) {
                                serviceIcons.add(R.drawable.ic_icon_aeps)
                                serviceNames.add("Micro ATM (AePS)")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("15", true)) {
                                serviceIcons.add(R.drawable.icon_pan)
                                serviceNames.add("PAN (UTI)")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("16", true)) {
                                serviceIcons.add(R.drawable.icon_pan)
                                serviceNames.add("PAN (NSDL)")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("17", true)) {
                                serviceIcons.add(R.drawable.icon_digitalsign)
                                serviceNames.add("Digital Signatures (DSC)")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("18", true)) {
                                serviceIcons.add(R.drawable.icon_bus)
                                serviceNames.add("Bus")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("19", true)) {
                                serviceIcons.add(R.drawable.icon_flight)
                                serviceNames.add("Flight")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("20", true)) {
                                serviceIcons.add(R.drawable.icon_hotel)
                                serviceNames.add("Hotel")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("21", true)) {
                                serviceIcons.add(R.drawable.ic_icon_bbps)
                                serviceNames.add("MicroATMAEPS")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("22", true)) {
                                serviceIcons.add(R.drawable.icon_dth)
                                serviceNames.add("DTH Connection")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("23", true)) {
                                serviceIcons.add(R.drawable.icon_mpos)
                                serviceNames.add("mPOS")
                                activeServices.add(serviceTypeArray.get(j))
                            } else if (serviceTypeArray.get(j).serviceTypeID.equals("24", true)) {
                                serviceIcons.add(R.drawable.ic_shopping)
                                serviceNames.add("Shopping")
                                activeServices.add(serviceTypeArray.get(j))
                            }

                        }
                    }

                    // A section with no recognised service hides its whole card rather than
                    // showing an empty grid; in the example above, a Travel section holding only
                    // ID "99" would hide cardTravel.
                    if (sections[m].equals("Travel Services", true)) {

                        if (activeServices.size > 0) {
                            setRecyclerView(activeServices, serviceIcons, recyclerTravel)
                        } else {
                            cardTravel.visibility = View.GONE
                        }
                    } else if (sections[m].equals("Citizen Services", true)) {
                        if (activeServices.size > 0) {
                            setRecyclerView(activeServices, serviceIcons, recyclerVCitizon)
                        } else {
                            cardCitizen.visibility = View.GONE
                        }
                    } else if (sections[m].equals("Recharge & Bill Payments", true)) {
                        if (activeServices.size > 0) {
                            setRecyclerView(activeServices, serviceIcons, recyclerViewMenu)
                        } else {
                            cardRecharge.visibility = View.GONE
                        }
                    } else if (sections[m].equals("Financial Services", true)) {
                        if (activeServices.size > 0) {
                            setRecyclerView(activeServices, serviceIcons, recyclerVFinianceSr)
                        } else {
                            cardFinancial.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }

    //======================= setRecyclerView =================================
    private fun setRecyclerView(activeServices: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>?
                                , serviceIcon: ArrayList<Int>, recyclerView: RecyclerView?) {
        // The adapter is replaced only for a non-empty list. The !! would throw
        // NullPointerException for a null recyclerView, although handleService always passes one
        // of the four grids.
        if (activeServices != null) {
            if (activeServices.size > 0) {
                recyclerView!!.adapter = getAdapter(serviceIcon, activeServices)
            }
        }
    }

    //=================================== getAdapter ==========================
    fun getAdapter(serviceIcon: ArrayList<Int>, activeServices: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>): AdapterRecyclerActiveService {
        // The listener forwards the adapter's pos value straight into handleServiceClick, which
        // branches on that integer as a service type.
        val adapter = AdapterRecyclerActiveService(activity, serviceIcon, activeServices, object : AdapterRecyclerActiveService.ItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                handleServiceClick(pos)
            }

        })

        return adapter
    }

    /**
     * Maps an integer to a target screen. Values 1–8, 10, 11 and 12 open RechargeActivity with the
     * same value as Frag_Type, and 13 opens DMRActivity with 116. Values 9 and 14–24 open
     * WebViewActivity, each with its own code, for example 9 → 126 and 24 → 150. Anything else,
     * including 0 or a negative, opens UnderConstractionActivity.
     */
    fun handleServiceClick(serviceTypeId: Int) {
        val intent: Intent
        if (serviceTypeId == 1) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 1)
        } else if (serviceTypeId == 2) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 2)
        } else if (serviceTypeId == 3) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 3)
        } else if (serviceTypeId == 4) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 4)
        } else if (serviceTypeId == 5) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 5)
        } else if (serviceTypeId == 6) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 6)
        } else if (serviceTypeId == 10) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 10)
        } else if (serviceTypeId == 12) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 12)
        } else if (serviceTypeId == 7) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 7)
        } else if (serviceTypeId == 8) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 8)
        } else if (serviceTypeId == 11) {
            intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("Frag_Type", 11)
        } else if (serviceTypeId == 13) {
            intent = Intent(context, DMRActivity::class.java)
            intent.putExtra("Frag_Type", 116)
        } else if (serviceTypeId == 14) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 14)
        } else if (serviceTypeId == 9) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 126)
        } else if (serviceTypeId == 15) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 128)
        } else if (serviceTypeId == 16) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 129)
        } else if (serviceTypeId == 17) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 130)
        } else if (serviceTypeId == 18) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 131)
        } else if (serviceTypeId == 19) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 132)
        } else if (serviceTypeId == 20) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 133)
        } else if (serviceTypeId == 21) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 127)
        } else if (serviceTypeId == 22) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 148)
        } else if (serviceTypeId == 23) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 149)
        } else if (serviceTypeId == 24) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("Frag_Type", 150)

        } else {
            // The fallback intent carries no Frag_Type extra.
            intent = Intent(context, UnderConstractionActivity::class.java)
        }
        // Uses the fragment's own startActivity, which throws IllegalStateException if the
        // fragment is no longer attached to an activity.
        startActivity(intent)
    }

    private fun setBanner(bannerArray: List<GetDashboardResponseBean.DataBean.BannerArrayBean>?) {
        if (bannerArray != null && bannerArray.size > 0) {

            // Slider.init registers the Picasso-backed image loader. It runs before setAdapter on
            // every call, so the slider always has a loader when the adapter's banners are bound.
            Slider.init(PicassoImageLoadingService(context))
            val adapter = MainSliderAdapter(bannerArray)
            slider.setAdapter(adapter)
            slider.setLoopSlides(true)
            // Slides advance every 3000 ms and wrap from the last banner back to the first.
            slider.setInterval(3000)
        } else {
            // A null or empty banner list hides the whole banner card instead of showing an empty
            // slider.
            card_banner.visibility = View.GONE
        }
    }

    /**
     * Adds nothing to the base behaviour; the dashboard is fetched only from onCreateView, not on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
