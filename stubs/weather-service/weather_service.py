#!/usr/bin/env python3
"""Stand-in for the weather web service that RetrofitGetData calls, which can't be had here.

A small HTTP server on this machine. It answers GET /data/2.5/weather (current weather),
/data/2.5/forecast (forecast steps) and /data/2.5/forecast/daily (days, at most cnt) from a data
file of cities whose values are metric (degrees C, m/s), converted to the units asked: imperial
(degrees F, mi/h), metric, or none (Kelvin, m/s). An unknown city gets 404, a request without
appid 401.

    python3 stubs/weather-service/weather_service.py [--port 18089] [--data FILE]

The port must be the one in the app's base_url string. It prints one line once it listens.
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

TEMPERATURES = {"temp", "temp_min", "temp_max", "feels_like", "min", "max", "day", "night", "eve", "morn"}


def convert(node, units):
    """Copies node with every temperature and speed in the units asked."""
    if isinstance(node, list):
        return [convert(item, units) for item in node]
    if not isinstance(node, dict):
        return node
    out = {}
    for key, value in node.items():
        if isinstance(value, (int, float)) and key in TEMPERATURES:
            value = {"imperial": round(value * 9 / 5 + 32, 2), "metric": value}.get(units, round(value + 273.15, 2))
        elif isinstance(value, (int, float)) and key == "speed":
            value = round(value * 3600 / 1609.344, 2) if units == "imperial" else value
        else:
            value = convert(value, units)
        out[key] = value
    return out


def current(name, city, query):
    return dict(convert(city["current"], query.get("units")), name=name, cod=200)


def forecast(name, city, query):
    steps = convert(city["forecast"], query.get("units"))
    return {"cod": "200", "cnt": len(steps), "list": steps, "city": {"name": name}}


def daily(name, city, query):
    days = convert(city["daily"], query.get("units"))[:int(query.get("cnt", 7))]
    return {"cod": "200", "cnt": len(days), "list": days, "city": {"name": name}}


ROUTES = {"/data/2.5/weather": current, "/data/2.5/forecast": forecast, "/data/2.5/forecast/daily": daily}


class Handler(BaseHTTPRequestHandler):
    cities = {}

    def do_GET(self):
        url = urlsplit(self.path)
        # The app's paths end with "?", so its query can start with "&".
        query = {key: values[-1] for key, values in parse_qs(url.query).items()}
        route = ROUTES.get(url.path)
        if route is None:
            return self.answer(404, {"cod": "404", "message": "unknown path"})
        if not query.get("appid"):
            return self.answer(401, {"cod": 401, "message": "Invalid API key"})
        found = self.cities.get(query.get("q", "").strip().lower())
        if found is None:
            return self.answer(404, {"cod": "404", "message": "city not found"})
        self.answer(200, route(found[0], found[1], query))

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description="Weather web service stand-in")
    parser.add_argument("--port", type=int, default=18089)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "cities.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        Handler.cities = {name.lower(): (name, city) for name, city in json.load(f).items()}
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print(f"weather stand-in listening on http://localhost:{args.port}/ with {len(Handler.cities)} cities", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
