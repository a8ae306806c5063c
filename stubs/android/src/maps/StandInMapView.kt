// Stand-in for the Google Maps renderer, which cannot run here: a plain map view behind a real GoogleMap.
package maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzap
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzbw
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

/**
 * A map view for map screens: `getMapAsync` hands over a [GoogleMap] whose delegate keeps markers, polylines
 * and the camera, draws them as plain shapes (snapshots are that drawing) and turns taps into marker clicks.
 */
class StandInMapView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private val shapes = mutableListOf<Shape>()
    private var markerClick: zzav? = null
    private val density = resources.displayMetrics.density
    private val w get() = if (width > 0) width else 512
    private val h get() = if (height > 0) height else 512
    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java, ::call))

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    private fun call(m: Method, a: Array<Any?>): Any? = when (m.name) {
        "getCameraPosition" -> camera
        "moveCamera" -> { camera = move(ObjectWrapper.unwrap(a[0] as IObjectWrapper)); invalidate() }
        "addMarker", "addPolyline" -> Shape(a[0]!!).also { shapes += it; invalidate() }.proxy
        "clear" -> shapes.clear().also { invalidate() }
        "setOnMarkerClickListener" -> { markerClick = a[0] as zzav? }
        "snapshot" -> (a[0] as zzbw).zzb(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { onDraw(Canvas(it)) })
        else -> throw UnsupportedOperationException("stand-in map: ${m.name}")
    }

    private fun move(move: Move): CameraPosition {
        val a = move.args
        val (target, zoom) = when (move.name) {
            "newLatLngZoom" -> a[0] as LatLng to a[1] as Float
            "newLatLngBounds" -> (a[0] as LatLngBounds).let { it.center to fit(it, a[1] as Int) }
            "zoomTo" -> camera.target to a[0] as Float
            else -> throw UnsupportedOperationException("stand-in map: CameraUpdateFactory.${move.name}")
        }
        return CameraPosition(target, zoom.coerceIn(2f, 21f), 0f, 0f)
    }

    /** The zoom at which [bounds] fill the view less [padding] pixels each side. */
    private fun fit(bounds: LatLngBounds, padding: Int): Float {
        val dx = worldX(bounds.northeast) - worldX(bounds.southwest)
        val dy = worldY(bounds.southwest) - worldY(bounds.northeast)
        return log2(min((w - 2 * padding) / dx, (h - 2 * padding) / dy) / (256 * density)).toFloat()
    }

    // Web Mercator: a position as a fraction of the world's width and height
    private fun worldX(p: LatLng) = (p.longitude + 180) / 360

    private fun worldY(p: LatLng) = (1 - ln(tan(PI / 4 + Math.toRadians(p.latitude) / 2)) / PI) / 2

    private fun toScreen(p: LatLng): PointF {
        val scale = 256 * density * 2.0.pow(camera.zoom.toDouble())
        return PointF(((worldX(p) - worldX(camera.target)) * scale + w / 2).toFloat(), ((worldY(p) - worldY(camera.target)) * scale + h / 2).toFloat())
    }

    /** A tap: a click on the last marker under it (within 24dp). */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) shapes.lastOrNull { s ->
            s.position?.let { toScreen(it).let { p -> hypot(p.x - event.x, p.y - event.y) < 24 * density } } == true
        }?.let { markerClick?.zzb(it.proxy as zzah) }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(232, 236, 224))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for (s in shapes) when (val o = s.options) {
            is PolylineOptions -> canvas.drawPath(Path().apply {
                o.points.map(::toScreen).forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
            }, paint.apply { style = Paint.Style.STROKE; color = o.color; strokeWidth = o.width })
            is MarkerOptions -> {
                val at = toScreen(s.position!!)
                val icon = o.icon?.let { ObjectWrapper.unwrap<Bitmap>(it.zza()) }
                if (icon == null) canvas.drawCircle(at.x, at.y, 12f, paint.apply { style = Paint.Style.FILL; color = Color.RED })
                else canvas.drawBitmap(icon, at.x - icon.width * o.anchorU, at.y - icon.height * o.anchorV, paint)
            }
        }
    }

    /** A marker or polyline: the delegate calls Marker makes (its tag and position; zzah of play-services-maps 19.0.0). */
    private inner class Shape(val options: Any) {
        var position = (options as? MarkerOptions)?.position
        private var tag = NO_TAG
        val proxy: Any = proxy(if (options is MarkerOptions) zzah::class.java else zzap::class.java) { m, a ->
            when (m.name) {
                "zzi" -> tag
                "zzz" -> { tag = a[0] as IObjectWrapper }
                "zzj" -> position
                "zzw" -> { position = a[0] as LatLng; invalidate() }
                else -> throw UnsupportedOperationException("stand-in map: marker ${m.name}")
            }
        }
    }

    private companion object {
        /** A marker's tag before setTag: an IObjectWrapper of null (ObjectWrapper.wrap's parameter is @NonNull to Kotlin). */
        val NO_TAG = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) as IObjectWrapper

        init {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { m, a -> ObjectWrapper.wrap(Move(m.name, a)) })
            // zzg: BitmapDescriptorFactory.fromBitmap
            BitmapDescriptorFactory.zza(proxy(zzi::class.java) { m, a ->
                if (m.name == "zzg") ObjectWrapper.wrap(a[0]!!) else throw UnsupportedOperationException("stand-in map: BitmapDescriptorFactory.${m.name}")
            })
        }
    }
}

/** A CameraUpdate: the CameraUpdateFactory method and its arguments. */
private class Move(val name: String, val args: Array<Any?>)

/** An implementation of the delegate interface [type] whose calls go to [handler] (Object's methods answered by identity). */
private fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
        when (m.name) {
            "equals" -> p === a!![0]
            "hashCode" -> System.identityHashCode(p)
            "toString" -> "stand-in ${type.simpleName}"
            "asBinder" -> null
            else -> handler(m, a ?: emptyArray())
        }
    })
