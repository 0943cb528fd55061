/*
 * Adapter for a RecyclerView that shows forecast entries as narrow columns, one ListData per cell.
 * Each cell shows the hour, a weather icon, the rounded temperature, the wind speed and the
 * humidity. Cells are sized to a fifth of the screen width, so about five fit across. Errors
 * during layout or binding are caught and printed instead of crashing, which can leave a cell
 * partly filled.
 */
package com.zalvolor.today.weather.forecasting.adapters

import android.content.Context
import android.graphics.Point
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.data.models.ListData

class Adapter(list: ArrayList<ListData>, context: Context) :
    RecyclerView.Adapter<Adapter.MyViewHolder>() {

    internal var data: ArrayList<ListData> = ArrayList()
    internal var context: Context = context

    init {
        // The caller's list is kept by reference, not copied, so later changes to it appear after
        // a notify call.
        this.data = list

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.items, parent, false)
        // If the inflated view has no layout params, the exception is printed and the cell keeps
        // the width set in the layout. For example, a 1080 px wide screen gives 216 px cells.
        try {


            // Each item takes a fifth of the screen width
            v.getLayoutParams().width = getScreenWidth() / 5

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return MyViewHolder(v)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {

            val item = data[position]
            // Hour taken from the time part of dt_txt
            val hour = item.dt_txt!!.split(" ")[1].split(":")[0]
            Log.d("time", "Our time$hour")
            holder.hour.setText(hour + ":00")
            setIcon(item.weather!![0].icon!!, holder)
            // Math.round rounds half up, so 21.5 shows as "22°".
            holder.temp.setText(Math.round(item.main!!.temp!!.toDouble()).toString() + "\u00B0")
            // The speed is only rounded and labelled "mi/h". No unit conversion happens here.
            holder.wind.setText(Math.round(item.wind!!.speed.toDouble()).toString() + " mi/h")
            holder.humidity.setText(item.main!!.humidity)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun setIcon(iconId: String, holder: MyViewHolder) {

        // Codes ending in d and n choose separate drawables, except 04 and 13, which share one. An
        // unmatched code leaves the recycled holder's previous image in place.
        when (iconId) {
            "01d" -> holder.img.setImageResource(R.drawable.one)

            "01n" -> holder.img.setImageResource(R.drawable.thirty_three)

            "02d" -> holder.img.setImageResource(R.drawable.three)

            "02n" -> holder.img.setImageResource(R.drawable.thirty_five)

            "03d" -> holder.img.setImageResource(R.drawable.seven)

            "03n" -> holder.img.setImageResource(R.drawable.thirty_eight)

            "04d" -> holder.img.setImageResource(R.drawable.eight)

            "04n" -> holder.img.setImageResource(R.drawable.eight)

            "09d" -> holder.img.setImageResource(R.drawable.twelve)

            "09n" -> holder.img.setImageResource(R.drawable.fourty_one)

            "10d" -> holder.img.setImageResource(R.drawable.eighteen)

            "10n" -> holder.img.setImageResource(R.drawable.fourty_one)

            "11d" -> holder.img.setImageResource(R.drawable.fifteen)

            "11n" -> holder.img.setImageResource(R.drawable.fourty_tow)

            "13d" -> holder.img.setImageResource(R.drawable.twenty_two)

            "13n" -> holder.img.setImageResource(R.drawable.twenty_two)

            "50d" -> holder.img.setImageResource(R.drawable.ninteen)

            "50n" -> holder.img.setImageResource(R.drawable.thirty_seven)

        }

    }

    fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getSize reports the app's usable display size in pixels, so the width can be smaller
        // than the physical screen.
        val display = wm.getDefaultDisplay()
        val size = Point()
        display.getSize(size)

        return size.x
    }

    /**
     * Being inner, each holder keeps a reference to the adapter. Its views are looked up once,
     * here, so binding does not repeat findViewById.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var hour: TextView
        var temp: TextView
        var wind: TextView
        var humidity: TextView
        var img: ImageView


        init {
            hour = itemView.findViewById(R.id.first)
            temp = itemView.findViewById(R.id.second)
            wind = itemView.findViewById(R.id.third)
            humidity = itemView.findViewById(R.id.fourth)
            img = itemView.findViewById(R.id.icon)

        }

    }
}
