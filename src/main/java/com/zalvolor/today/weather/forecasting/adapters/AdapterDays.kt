/*
 * Fills a RecyclerView with one row per DataListDays entry and labels each row with the string at
 * the same index of days. onCreateViewHolder inflates items_days and sets each row's width from
 * getScreenWidth. onBindViewHolder copies the entry's weather text, wind, humidity and rounded
 * maximum temperature into the MyHolder views. setIcon then picks the drawable from the first
 * weather entry's icon code.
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
import com.zalvolor.today.weather.forecasting.data.models.DataListDays

class AdapterDays(internal var list:ArrayList<DataListDays>,internal var context: Context,internal var days:Array<String>):RecyclerView.Adapter<AdapterDays.MyHolder>(){
    var item:DataListDays = DataListDays()

    inner class MyHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var day = itemView.findViewById<TextView>(R.id.day)
        var max: TextView?=null
        var min: TextView?=null
        var weather = itemView.findViewById<TextView>(R.id.weather)
        var wind = itemView.findViewById<TextView>(R.id.wind)
        var humidity = itemView.findViewById<TextView>(R.id.humidity)
        var temp = itemView.findViewById<TextView>(R.id.zero)
        var img = itemView.findViewById<ImageView>(R.id.icon)
    }
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // item is overwritten on every bind, so after scrolling it holds whichever row was bound
        // last.
        item = list[position]

        // days is indexed by the same position as list, so days needs at least as many entries as
        // list or the later rows throw.
        holder.day.text = days[position]
        holder.weather.text = item.weather!![0].main
        // Speed is rounded to the nearest whole number before the unit is added, e.g. 4.6 becomes
        // "5 mi/h".
        holder.wind.text = "${Math.round(item.speed!!.toDouble())} mi/h"
        holder.humidity.text = "${item.humidity}%"
        // Only the day's maximum temperature is shown, rounded the same way, e.g. 21.4 becomes
        // "21°".
        holder.temp.text = "${Math.round(item.temp!!.max.toDouble())}°"

        setIcon(item.weather!![0].icon!!,holder)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.items_days,parent,false)

        // Each item takes a fifth of the screen width
        try {
            // Integer division drops the remainder, e.g. a 1080-pixel-wide screen gives 216-pixel
            // rows, and so would 1082.
            v.layoutParams.width = getScreenWidth()/5
        } catch (ex:Exception){
            // A failure is only printed and logged, so the row keeps the width from the layout
            // file.
            ex.printStackTrace()
            Log.v("AdapterDays",ex.toString())
        }

        return MyHolder(v)
    }

    fun getScreenWidth(): Int {
        // size.x is the width in pixels of the default display.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    private fun setIcon(iconId:String,holder: MyHolder){
        // Codes ending in d and n mostly get their own drawables, though some pairs share one,
        // such as 04d and 04n; a code not listed here sets no image.
        when(iconId) {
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
