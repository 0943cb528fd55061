/*
 * Shows stored ModelDays entries in the same items_days row layout that AdapterDays uses, but
 * reads wind and temperature from strings rather than numbers. onBindViewHolder fills MyHolder
 * from the entry at the position, and setIcon then picks a drawable from the stored icon code. All
 * binding runs in one try block, so a failure part way stops the rest of that row and is only
 * printed.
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
import com.zalvolor.today.weather.forecasting.data.models.ModelDays

/**
 * Rows come from stored ModelDays entries. A position past the end of days gets no day label.
 */
class AdapterFromSqliteDays(internal var list:ArrayList<ModelDays>,internal var context: Context,internal var days:Array<String>): RecyclerView.Adapter<AdapterFromSqliteDays.MyHolder>() {
    internal var item:ModelDays = ModelDays()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.items_days,parent,false)
        return MyHolder(v)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // item keeps the entry bound most recently, so after scrolling it need not match any
        // visible row.
        item = list[position]
        // An empty or non-numeric wind or temp is left blank, so the rest of the row still shows
        // and no text stays from a recycled view.
        try {

            holder.day.setText(days.getOrNull(position))
            holder.weather.setText(item.wea)
            holder.wind.setText(item.wind.toDoubleOrNull()?.let { "${Math.round(it)} mi/h" })
            // humi goes in unparsed, so an empty value shows just "%".
            holder.humidity.setText("${item.humi}%")
            // Takes the same path as wind, so "21.4" shows as "21°".
            holder.temp.setText(item.temp.toDoubleOrNull()?.let { "${Math.round(it)}°" })

            setIcon(item.icon,holder)
        } catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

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

    private fun setIcon(iconId:String,holder: MyHolder){
        // Uses the same code table as AdapterDays; any code not listed here sets no image.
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
