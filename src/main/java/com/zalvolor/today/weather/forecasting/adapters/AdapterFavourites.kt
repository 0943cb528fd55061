/*
 * Lists saved city names, one row each, and opens SelectedPlaceWeather for the tapped city.
 * Binding sets the row text and a click listener on the row's parent layout, and the listener
 * sends the city in the "city" extra.
 */
package com.zalvolor.today.weather.forecasting.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvolor.today.weather.forecasting.R
import com.zalvolor.today.weather.forecasting.activities.SelectedPlaceWeather

class AdapterFavourites(internal var list:ArrayList<String>,internal var context: Context):RecyclerView.Adapter<AdapterFavourites.MyHolder>(){

    inner class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var city = itemView.findViewById<TextView>(R.id.textFav)
        var parent = itemView.findViewById<RelativeLayout>(R.id.parent)!!
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.city.text = list[position]

        holder.parent.setOnClickListener {
            val intent = Intent(context, SelectedPlaceWeather::class.java)
            // adapterPosition is read when the tap happens, so the name sent matches the row's
            // current place rather than the position it was bound at.
            intent.putExtra("city", list[holder.adapterPosition])
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.items_fav,parent,false)
        return MyHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
