// Stand-in for the Google Maps renderer, which cannot run here: a plain map view behind a real GoogleMap.
package maps

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.IInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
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
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzbw
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * A map view for map screens: `getMapAsync` hands over a [GoogleMap] whose delegate keeps markers,
 * polylines, listeners and the camera, draws them as plain shapes (snapshots are that drawing) and
 * turns taps into marker and map clicks.
 */
class StandInMapView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val delegate = StandInMap(this)
    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java, delegate::call))

    init {
        iconResources = context.resources
    }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    override fun onDraw(canvas: Canvas) = delegate.draw(canvas)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) delegate.tap(event.x, event.y)
        return true
    }

    private companion object {
        /** Resources for BitmapDescriptorFactory.fromResource: the last map view's. */
        lateinit var iconResources: Resources

        init {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { m, a -> ObjectWrapper.wrap(Move(m.name, a)) })
            BitmapDescriptorFactory.zza(proxy(zzi::class.java) { m, a ->
                ObjectWrapper.wrap(when (m.name) {
                    "zzd" -> BitmapDescriptorFactory.HUE_RED
                    "zze", "zzg" -> a[0]!!
                    "zzk" -> ResourcesCompat.getDrawable(iconResources, a[0] as Int, null)!!.toBitmap()
                    else -> throw UnsupportedOperationException("stand-in map: BitmapDescriptorFactory.${m.name}")
                })
            })
        }
    }
}

/** A CameraUpdate: the CameraUpdateFactory method and its arguments. */
private class Move(val name: String, val args: Array<Any?>)

private const val MIN_ZOOM = 2f
private const val MAX_ZOOM = 21f

/** The GoogleMap delegate (IGoogleMapDelegate). */
private class StandInMap(val view: View) {
    var camera = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM, 0f, 0f)
    val shapes = mutableListOf<Shape>()
    private val settings = HashMap<String, Any?>()
    private val uiSettings = proxy(IUiSettingsDelegate::class.java, HashMap<String, Any?>()::keep)
    private val density = view.resources.displayMetrics.density
    private val width get() = if (view.width > 0) view.width else 512
    private val height get() = if (view.height > 0) view.height else 512
    private val scale get() = 256 * density * 2.0.pow(camera.zoom.toDouble())

    fun call(m: Method, args: Array<Any?>): Any? = when (m.name) {
        "getCameraPosition" -> camera
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
            camera = move(ObjectWrapper.unwrap(args[0] as IObjectWrapper))
            view.invalidate()
            (args.last() as? zzd)?.zzc()
        }
        "addMarker" -> Shape(this, MARKER, args[0]!!).also {
            it.props["anchor"] = (args[0] as MarkerOptions).let { o -> listOf(o.anchorU, o.anchorV) }
        }.add()
        "addPolyline" -> Shape(this, POLYLINE, args[0]!!).add()
        "clear" -> shapes.clear().also { view.invalidate() }
        "snapshot", "snapshotForTest" -> {
            val bitmap = (args.getOrNull(1) as IObjectWrapper?)?.let { ObjectWrapper.unwrap<Bitmap?>(it) }
                ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            (args[0] as zzbw).zzb(bitmap)
        }
        "getUiSettings" -> uiSettings
        "getMaxZoomLevel" -> MAX_ZOOM
        "getMinZoomLevel" -> MIN_ZOOM
        else -> settings.keep(m, args)
    }

    private fun Shape.add(): Any {
        shapes += this
        view.invalidate()
        return proxy
    }

    private fun move(move: Move): CameraPosition {
        val a = move.args
        val (target, zoom) = when (move.name) {
            "newCameraPosition" -> return a[0] as CameraPosition
            "newLatLng" -> a[0] as LatLng to camera.zoom
            "newLatLngZoom" -> a[0] as LatLng to a[1] as Float
            "newLatLngBounds" -> (a[0] as LatLngBounds).let { it.center to fit(it, a[1] as Int) }
            "zoomTo" -> camera.target to a[0] as Float
            "zoomBy" -> camera.target to camera.zoom + a[0] as Float
            "zoomIn" -> camera.target to camera.zoom + 1
            "zoomOut" -> camera.target to camera.zoom - 1
            else -> throw UnsupportedOperationException("stand-in map: CameraUpdateFactory.${move.name}")
        }
        return CameraPosition(target, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), camera.tilt, camera.bearing)
    }

    /** The zoom at which [bounds] fill the view less [padding] pixels each side. */
    private fun fit(bounds: LatLngBounds, padding: Int): Float {
        val dx = worldX(bounds.northeast) - worldX(bounds.southwest)
        val dy = worldY(bounds.southwest) - worldY(bounds.northeast)
        return log2(min((width - 2 * padding) / dx, (height - 2 * padding) / dy) / (256 * density)).toFloat()
    }

    // Web Mercator: a position as a fraction of the world's width and height
    private fun worldX(p: LatLng) = (p.longitude + 180) / 360

    private fun worldY(p: LatLng) = (1 - ln(tan(PI / 4 + Math.toRadians(p.latitude) / 2)) / PI) / 2

    fun toScreen(p: LatLng) = PointF(
        ((worldX(p) - worldX(camera.target)) * scale + width / 2).toFloat(),
        ((worldY(p) - worldY(camera.target)) * scale + height / 2).toFloat(),
    )

    private fun fromScreen(x: Float, y: Float): LatLng {
        val wx = (x - width / 2) / scale + worldX(camera.target)
        val wy = (y - height / 2) / scale + worldY(camera.target)
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * wy)))), wx * 360 - 180)
    }

    /** A tap: a click on the marker under it (within 24dp), else on the map. */
    fun tap(x: Float, y: Float) {
        val marker = shapes.lastOrNull { it.names === MARKER && it.props["visible"] == true && toScreen(it.props["position"] as LatLng).let { p -> hypot(p.x - x, p.y - y) < 24 * density } }
        if (marker != null) (settings["OnMarkerClickListener"] as zzav?)?.zzb(marker.proxy as zzah)
        else (settings["OnMapClickListener"] as zzan?)?.zzb(fromScreen(x, y))
    }

    fun draw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(232, 236, 224))
        shapes.filter { it.props["visible"] == true }.sortedBy { it.props["zIndex"] as Float }.forEach { it.draw(canvas) }
    }
}

/** A marker or polyline: its properties by name, read and written through the delegate methods [names] maps to them. */
private class Shape(val map: StandInMap, val names: Map<String, String>, options: Any) {
    val proxy: Any = proxy(if (names === MARKER) zzah::class.java else zzap::class.java, ::call)
    val props = names.values.associateWith { p ->
        options.javaClass.methods.find { it.parameterCount == 0 && it.name in listOf("get" + p.replaceFirstChar(Char::uppercase), "is" + p.replaceFirstChar(Char::uppercase)) }?.invoke(options)
    }.toMutableMap<String, Any?>().apply {
        put("tag", NO_TAG)
        put("infoWindowShown", false)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun call(m: Method, args: Array<Any?>): Any? = when (val name = names[m.name] ?: m.name) {
        "remove" -> map.shapes.remove(this).also { map.view.invalidate() }
        "id" -> "shape" + System.identityHashCode(proxy)
        "equals" -> args[0] === proxy
        "hashCode" -> System.identityHashCode(proxy)
        "showInfoWindow", "hideInfoWindow" -> props.put("infoWindowShown", name == "showInfoWindow")
        else -> if (args.isEmpty()) props[name] else props.put(name, args.singleOrNull() ?: args.toList()).also { map.view.invalidate() }
    }

    fun draw(canvas: Canvas) {
        if (names === POLYLINE) {
            val path = Path()
            (props["points"] as List<*>).map { map.toScreen(it as LatLng) }.forEachIndexed { i, pt -> if (i == 0) path.moveTo(pt.x, pt.y) else path.lineTo(pt.x, pt.y) }
            paint.style = Paint.Style.STROKE
            paint.color = props["color"] as Int
            paint.strokeWidth = props["width"] as Float
            return canvas.drawPath(path, paint)
        }
        val at = map.toScreen(props["position"] as LatLng)
        val anchor = props["anchor"] as List<*>
        when (val icon = (props["icon"] as? BitmapDescriptor)?.zza() ?: props["icon"] as IObjectWrapper?) {
            null -> canvas.drawCircle(at.x, at.y, 12f, paint.apply { style = Paint.Style.FILL; color = Color.RED })
            else -> when (val image = ObjectWrapper.unwrap<Any>(icon)) {
                is Bitmap -> canvas.drawBitmap(image, at.x - image.width * anchor[0] as Float, at.y - image.height * anchor[1] as Float, paint)
                else -> canvas.drawCircle(at.x, at.y, 12f, paint.apply { style = Paint.Style.FILL; color = Color.HSVToColor(floatArrayOf(image as Float, 1f, 1f)) })
            }
        }
    }
}

private fun names(spec: String) = spec.split(' ').flatMap { entry ->
    val (property, methods) = entry.split('=')
    methods.split(',').map { it to property }
}.toMap()

// The obfuscated methods of play-services-maps 19.0.0's marker (zzah) and polyline (zzap) delegates, by the property they read or write
private val MARKER = names(
    "alpha=zzd,zzp rotation=zze,zzx zIndex=zzf,zzC hashCode=zzg tag=zzi,zzz position=zzj,zzw id=zzk snippet=zzl,zzy title=zzm,zzA " +
        "hideInfoWindow=zzn remove=zzo anchor=zzq draggable=zzr,zzF flat=zzs,zzG icon=zzt infoWindowAnchor=zzv visible=zzB,zzI " +
        "showInfoWindow=zzD equals=zzE infoWindowShown=zzH",
)
private val POLYLINE = names(
    "width=zzd,zzB zIndex=zze,zzC color=zzf,zzr jointType=zzg,zzu hashCode=zzh tag=zzi,zzz endCap=zzj,zzs startCap=zzk,zzy id=zzl " +
        "pattern=zzm,zzv points=zzn,zzw spans=zzo,zzx remove=zzp clickable=zzq,zzE geodesic=zzt,zzF visible=zzA,zzG equals=zzD",
)

/** A shape's tag before setTag: an IObjectWrapper of null (ObjectWrapper.wrap's parameter is @NonNull to Kotlin). */
private val NO_TAG = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null)

/** Keeps what a set... call passes and answers the matching get.../is... call from it (false, 0 or null before any). */
private fun MutableMap<String, Any?>.keep(m: Method, args: Array<Any?>): Any? {
    val key = m.name.removePrefix("set").removePrefix("get").removePrefix("is")
    return when {
        m.name.startsWith("set") -> put(key, args.singleOrNull() ?: args.toList()).let { if (m.returnType == Boolean::class.java) true else null }
        m.name.startsWith("get") || m.name.startsWith("is") -> get(key) ?: when (m.returnType) {
            Boolean::class.java -> false
            Int::class.java -> 0
            Float::class.java -> 0f
            else -> if (IInterface::class.java.isAssignableFrom(m.returnType)) throw UnsupportedOperationException("stand-in map: ${m.name}") else null
        }
        m.name.startsWith("on") || m.name == "stopAnimation" || m.name == "resetMinMaxZoomPreference" -> null
        else -> throw UnsupportedOperationException("stand-in map: ${m.name}")
    }
}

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
