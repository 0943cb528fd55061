/*
 * Shows a list of ModelHours entries as RecyclerView cells, one cell for each entry, built from
 * the R.layout.items layout. onCreateViewHolder inflates a cell, and MyViewHolder looks up its
 * five child views once. onBindViewHolder then reads the entry at the given position, formats its
 * strings into those views, and calls setIcon to choose the picture. The list is read each time a
 * cell is bound, so the cells always reflect whatever the list holds at that moment.
 */
package com.zalvolor.today.weather.forecasting.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.data.models.ModelHours

import java.util.ArrayList

class AdapterHoursSqlite(internal var list: ArrayList<ModelHours>, internal var context: Context) :
    RecyclerView.Adapter<AdapterHoursSqlite.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.items, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        // hour taken from the time part that follows the first space
        val hour = item.time.split(" ")[1].split(":")[0]
        // Minutes are replaced with ":00", so a time of "x 15:30:00" gives "15" and displays
        // "15:00". A time with no space makes [1] throw IndexOutOfBoundsException.
        holder.hour.text = hour + ":00"
        setIcon(item.icon, holder)
        // The string is parsed and rounded half up: "21.5" becomes 22 and shows "22°". A value
        // that is not a number throws NumberFormatException.
        holder.temp.text = Math.round(item.temp.toDouble()).toString() + "°"
        holder.wind.text = Math.round(item.wind.toDouble()).toString()
        // Humidity is shown exactly as stored, with no rounding or unit added.
        holder.humidity.text = item.humi
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Finds each child view once when the cell is created, so binding a recycled cell only sets
     * values.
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

    /**
     * Maps a weather code to a drawable, with one branch for each day ("d") and night ("n")
     * variant. Any code not listed sets nothing, so a recycled cell keeps the image it showed
     * before.
     */
    private fun setIcon(iconId: String, holder: MyViewHolder) {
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

}
