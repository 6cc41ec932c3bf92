/*
 * Shows a ZXing camera preview in a fragment, asks for camera and storage permissions, and reports
 * each decoded QR code as a toast and a debug log line. onCreateView inflates the layout, binds
 * the scanner view and runs the permission check. The camera starts in onResume, or through
 * setCamera once permissions come back while the fragment is resumed. It stops on pause, on
 * destroy and after each result.
 */
package com.TORMEZO.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.TORMEZO.R
import com.TORMEZO.activity.MainActivity
import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRscanFragment : Fragment(), ZXingScannerView.ResultHandler {


    lateinit var mScannerView: ZXingScannerView
    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    lateinit var mainActivity: MainActivity

    companion object {
        fun newInstance(): QRscanFragment = QRscanFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scan_qr, container, false)
        mainActivity = activity as MainActivity
        initView(view)
        return view
    }

    private fun initView(view: View) {
        mScannerView = view.findViewById(R.id.scannerView)

        checkPermissions()
    }

    private fun checkPermissions() {
        val missingPermissions = arrayListOf<String>()

        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions += Manifest.permission.CAMERA
        }
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        // Only missing permissions are requested; with none missing onResume starts the camera.
        if (missingPermissions.size > 0) {
            // Request code 0 is never checked; the answer arrives in onRequestPermissionsResult.
            requestPermissions(missingPermissions.toTypedArray(), 0)
        }else{
            initiateRequest()
        }
    }

    private fun initiateRequest(){

        setCamera()
    }

    internal fun setCamera() {
        // onResume starts the camera, so starting it before then would open it twice.
        if (!isResumed) return
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array, as when the request is cancelled, starts nothing.
        if (grantResults.isNotEmpty()) {
            var counter = 0
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    counter += 1
                }
            }
            // Starts the camera only when every returned result is granted; e.g. camera granted
            // but storage denied gives 1 of 2, so nothing starts here.
            if (counter == permissions.size) {
                initiateRequest()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    override fun handleResult(rawResult: Result?) {
        // The !! throws if the scanner passes a null result.
        Toast.makeText(activity, rawResult!!.text, Toast.LENGTH_LONG).show()
        // The trim drops leading and trailing characters up to and including space, such as
        // newlines and tabs.
        Log.d("QR Code", rawResult.text.trim { it <= ' ' })
        // Scanning stays stopped until the next onResume restarts the camera.
        mScannerView.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        mScannerView.stopCamera()
    }
}
