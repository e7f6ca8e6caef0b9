/*
 * Renders one boarding pass as a card. populateView stores the pass and fills the tinted header
 * with its two header fields and the logo. populateExtra fills the expanded body: departure and
 * arrival, a grid of auxiliary and secondary fields, and a QR code. Image work runs through
 * RxJava, and each bitmap is applied on the main thread. Share and details taps go to the listener
 * from setListener along with the stored pass, so setListener and populateView must have run
 * before those buttons are clicked.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.teldano.android.R
import com.teldano.android.utils.decodeToBitmap
import com.teldano.android.utils.textToQRBitmap
import com.teldano.android.utils.ParserUtils
import com.teldano.android.wallet_boarding_passes.wallet.PassesAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The JvmOverloads constructor lets the view be built from code with only a Context, as well as
 * inflated from XML.
 */
class PkPassView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Header colors set by populateView; populateExtra computes its own local copies and never
     * reads these fields.
     */
    private var labelColor: Int = Color.BLUE
    private var valueColor: Int = Color.BLACK
    /**
     * Both fields are lateinit, so onClick throws UninitializedPropertyAccessException if
     * setListener or a populateView with a non-null pass has not run first.
     */
    private lateinit var listener: PassesAdapter.OnPassClickListener
    private lateinit var pkPass: PkPass

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is why the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_pass_view, this)
        this.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        this.setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.pass_padding_bottom))
    }

    fun setListener(listener: PassesAdapter.OnPassClickListener) {
        this.listener = listener
    }

    /**
     * A null pass is ignored and leaves both the view and the stored pass unchanged.
     */
    fun populateView(pkPass: PkPass?) {
        pkPass?.let {
            this.pkPass = it
            // The pass's own color strings go to parseColor, each alongside a resource color: grey
            // for labels and the toolbar color for values.
            labelColor = ParserUtils.parseColor(pkPass.labelColor, ContextCompat.getColor(context,
                    R.color.colorLabelGrey))
            valueColor = ParserUtils.parseColor(pkPass.foregroundColor, ContextCompat.getColor(context,
                    R.color.colorApprovalToolbar))

            setupLayoutParams(pkPass)

            val labelTextView1 = findViewById<TextView>(R.id.label_header_1)
            // The two header slots show the first and last header field. With one field, both
            // slots show the same field. An empty headerFields list empties both slots.
            setValues(labelTextView1, labelColor, pkPass.boardingPass.headerFields.firstOrNull()?.let { getLabel(pkPass.labelMap, it.label) }.orEmpty())

            val labelTextView2 = findViewById<TextView>(R.id.label_header_2)
            setValues(labelTextView2, labelColor, pkPass.boardingPass.headerFields.lastOrNull()?.let { getLabel(pkPass.labelMap, it.label) }.orEmpty())

            val textView1 = findViewById<TextView>(R.id.text_header_1)
            setValues(textView1, valueColor, pkPass.boardingPass.headerFields.firstOrNull().let { if (it == null) "" else parseValue(pkPass.labelMap, it) })
            val textView2 = findViewById<TextView>(R.id.text_header_2)
            setValues(textView2, valueColor, pkPass.boardingPass.headerFields.lastOrNull().let { if (it == null) "" else parseValue(pkPass.labelMap, it) })

            // Schedulers.trampoline runs the decode on the thread that subscribes, here the
            // caller's, and observeOn posts the bitmap to the main thread before it is set on the
            // logo view.
            decodeToBitmap(pkPass.logo)
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        val image = findViewById<ImageView>(R.id.img_company)
                        image.setImageBitmap(bitmap)
                    }, {
                        // Logo decoding errors are ignored
                    })
                    .run { CompositeDisposable().add(this) }
        }
    }

    /**
     * Unlike populateView, this neither stores the pass nor tints the background, so share and
     * details clicks still use the pass from the last populateView call. primaryFields must not be
     * empty, because first() and last() throw on an empty list; with a single field, departure and
     * arrival show the same field.
     */
    fun populateExtra(pkPass: PkPass?) {

        pkPass?.let {
            val labelColor = ParserUtils.parseColor(pkPass.labelColor, ContextCompat.getColor(context, R.color.colorLabelGrey))
            val valueColor = ParserUtils.parseColor(pkPass.foregroundColor, ContextCompat.getColor(context, R.color.colorApprovalToolbar))

            // The ?. calls simply skip layouts that have no share or details button.
            findViewById<ImageButton>(R.id.share)?.setOnClickListener(this)
            findViewById<ImageButton>(R.id.details)?.setOnClickListener(this)

            // City texts come from field labels and codes from field values, with the first
            // primary field as departure and the last as arrival.
            val textCityDepart = findViewById<TextView>(R.id.text_city_depart)
            setValues(textCityDepart, valueColor,
                    getLabel(pkPass.labelMap, pkPass.boardingPass.primaryFields.first().label))

            val textCityArrival = findViewById<TextView>(R.id.text_city_arrival)
            setValues(textCityArrival, valueColor,
                    getLabel(pkPass.labelMap, pkPass.boardingPass.primaryFields.last().label))

            val textCodeDepart = findViewById<TextView>(R.id.text_city_depart_abr)
            setValues(textCodeDepart, valueColor,
                    parseValue(pkPass.labelMap, pkPass.boardingPass.primaryFields.first()))

            val textCodeArrival = findViewById<TextView>(R.id.text_city_arrival_abr)
            setValues(textCodeArrival, valueColor,
                    parseValue(pkPass.labelMap, pkPass.boardingPass.primaryFields.last()))

            setupGridView(pkPass, labelColor, valueColor)

            // The single barcode wins. Otherwise the first entry of barcodes is used. If both are
            // null or barcodes is empty, no QR image is set.
            (pkPass.barcode?.run {
                this
            } ?: run {
                pkPass.barcodes?.firstOrNull()
            })?.let { barcode ->
                textToQRBitmap(context.resources, barcode.message, barcode.format)
                        .subscribeOn(Schedulers.trampoline())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bitmap: Bitmap? ->
                            findViewById<ImageView>(R.id.image_qr_code).setImageBitmap(bitmap)
                        }, {
                            // QR code generation errors are ignored
                        })
                        .run { CompositeDisposable().add(this) }
            }
        }
    }

    /**
     * The grid lists auxiliary fields first, then secondary fields; two auxiliary and three
     * secondary fields give the adapter five cells, the auxiliary ones on top. invalidate requests
     * a redraw after the adapter is replaced.
     */
    private fun setupGridView(pass: PkPass, labelColor: Int, valueColor: Int) {
        val list = pass.boardingPass.auxiliaryFields.toMutableList()
        list.addAll(pass.boardingPass.secondaryFields)

        findViewById<BoardingPassGridView>(R.id.grid_view_information)
                .adapter = BoardingPassAdapter(context, list, pass, labelColor, valueColor)
        findViewById<BoardingPassGridView>(R.id.grid_view_information)
                .invalidate()
    }

    /**
     * Dispatches by view id; clicks from any other view fall through the when and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.share -> listener.onSharePass(pkPass.filePath)
            R.id.details -> listener.onShowPassDetails(this, pkPass)
        }
    }

    /**
     * A null text leaves the view's current text and color untouched rather than clearing them.
     */
    private fun setValues(textView: TextView, labelColor: Int, text: String?) {
        text?.let {
            textView.setTextColor(labelColor)
            textView.text = it
        }
    }

    /**
     * Tints the header drawable with the pass background color, falling back to white. SRC_ATOP
     * makes the color replace the drawable's pixels while keeping its shape and transparency. The
     * LayoutTransition animates child layout changes, such as views appearing.
     */
    @Suppress("DEPRECATION")
    private fun setupLayoutParams(pkPass: PkPass?) {
        val color = ParserUtils.parseColor(pkPass?.backgroundColor,
                ContextCompat.getColor(context, android.R.color.white))
        this.background = ContextCompat.getDrawable(context, R.drawable.bg_wallet_header)
        this.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        this.layoutTransition = LayoutTransition()
    }
}
